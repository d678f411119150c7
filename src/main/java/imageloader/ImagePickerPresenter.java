package imageloader;

import com.ypx.imagepicker.presenter.IPickerPresenter;

/**
 * The presenter handed to the image picker when picking editor media and feedback images.
 */
public class ImagePickerPresenter implements IPickerPresenter {
}
