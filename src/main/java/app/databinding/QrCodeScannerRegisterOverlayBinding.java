/*
 * Binding for the QR scanner's register overlay. It declares no views or variables of its own and
 * passes construction straight to SimpleOverlayBinding.
 */
package app.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;

/**
 * Data binding for the layout qr_code_scanner_register_overlay.
 */
public class QrCodeScannerRegisterOverlayBinding extends SimpleOverlayBinding
{
	public QrCodeScannerRegisterOverlayBinding(DataBindingComponent bindingComponent, View root)
	{
		super(bindingComponent, root);
	}
}
