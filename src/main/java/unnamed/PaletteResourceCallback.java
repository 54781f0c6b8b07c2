package unnamed;

import androidx.palette.graphics.Palette;

import com.lorreZo.service.PatternCodeService;
import com.lorreZo.utils.Utils;

/**
 * Receives the palette generated from the default drawable and hands it to the service.
 */
public class PaletteResourceCallback implements Utils.OnColorPaletteListener {
    public final PatternCodeService service;

    public PaletteResourceCallback(PatternCodeService service) {
        this.service = service;
    }

    @Override
    public void onGlidePaletteListener(Palette palette) {
        service.setPaletteAdapter(palette);
    }
}
