package unnamed;

import androidx.palette.graphics.Palette;

import com.lorreZo.service.PatternCodeService;
import com.lorreZo.utils.Utils;

/**
 * Receives the palette generated from the background file and hands it to the service.
 */
public class PaletteFileCallback implements Utils.OnColorPaletteListener {
    public final PatternCodeService service;

    public PaletteFileCallback(PatternCodeService service) {
        this.service = service;
    }

    @Override
    public void onGlidePaletteListener(Palette palette) {
        service.setPaletteAdapter(palette);
    }
}
