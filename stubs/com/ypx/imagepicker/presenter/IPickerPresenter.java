// Stand-in for ypx imagepicker's IPickerPresenter: the app's hook object handed to the picker. This picker shows
// Android's own document picker, so it asks nothing of it.
package com.ypx.imagepicker.presenter;

public interface IPickerPresenter {
}
