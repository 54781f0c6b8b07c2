// Stand-in for the android-permissions library (not served here): the names of the permissions
// that were refused.
package com.intentfilter.androidpermissions.models;

import java.util.HashSet;

public class DeniedPermissions extends HashSet<String> {
}
