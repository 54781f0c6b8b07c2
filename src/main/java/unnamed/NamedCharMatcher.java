package unnamed;

/**
 * A character matcher known by a fixed description, which toString returns.
 */
public abstract class NamedCharMatcher {
    public final String description;

    public NamedCharMatcher(String description) {
        this.description = description;
    }

    public abstract boolean zzc(char c);

    /**
     * Index of the first matching character at or after start, or -1 when none matches.
     */
    public abstract int zza(CharSequence sequence, int start);

    @Override
    public String toString() {
        return description;
    }
}
