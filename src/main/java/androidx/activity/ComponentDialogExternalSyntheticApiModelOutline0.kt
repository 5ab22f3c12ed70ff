/*
 * Static helpers that each forward one call to a platform or library object and return its result,
 * keeping no state, so calls can come in any order.
 */
package androidx.activity

import android.content.res.Configuration
import android.view.ViewOutlineProvider
import android.window.OnBackInvokedDispatcher
import androidx.constraintlayout.helper.widget.Layer
import androidx.constraintlayout.utils.widget.ImageFilterButton

object ComponentDialogExternalSyntheticApiModelOutline0 {
    /**
     * Sets the field on the passed configuration itself, so the caller sees the new mode.
     */
    @JvmStatic
    fun setColorMode(configuration: Configuration, colorMode: Int) {
        configuration.colorMode = colorMode
    }

    /**
     * A null provider is passed through to the button unchanged.
     */
    @JvmStatic
    fun setButtonOutlineProvider(button: ImageFilterButton, provider: ViewOutlineProvider?) {
        button.setOutlineProvider(provider)
    }

    @JvmStatic
    fun getLayerElevation(layer: Layer): Float {
        return layer.getElevation()
    }

    /**
     * Simply returns the dialog's own dispatcher.
     */
    @JvmStatic
    fun getOnBackInvokedDispatcher(dialog: ComponentDialog): OnBackInvokedDispatcher {
        return dialog.getOnBackInvokedDispatcher()
    }
}
