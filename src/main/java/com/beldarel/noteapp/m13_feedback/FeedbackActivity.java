/*
 * Feedback submission screen. The user picks a type, writes up to 200 characters and may attach
 * images. Submit validates the form, uploads any images through a task queue, then posts the
 * feedback with the returned URLs. The top-bar link opens the user's feedback list or starts
 * login, and twenty quick taps on the title open an admin code prompt. finish() is overridden to
 * confirm before unsent text or images are dropped, so every exit that must skip that prompt goes
 * through finishDirectly. The upload queue is created in initView and cleared in onDestroy.
 */
package com.beldarel.noteapp.m13_feedback;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.SystemClock;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.EncryptUtils;
import com.beldarel.noteapp.common.BaseActivityViewBinding;
import com.beldarel.noteapp.common.api.bean.CommonResponseInfo;
import com.beldarel.noteapp.common.user.UserInfo;
import com.beldarel.noteapp.common.widget.dialog.CommonAlertDialogView;
import com.beldarel.noteapp.common.widget.dialog.DialogHelper;
import com.beldarel.noteapp.databinding.ActivityFeedbackBinding;
import com.beldarel.noteapp.m13_feedback.admin.FeedbackAdminActivity;
import com.lxj.xpopup.core.BasePopupView;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rxhttp.wrapper.utils.GsonUtil;


import api.AdminApi;
import api.CloudApi;
import app.account.AccountStatus;
import app.login.OneKeyLoginManager;
import app.permission.PermissionHelper;
import app.prefs.AppPrefs;
import app.toast.ToastHelper;
import app.upload.model.LoginEvent;
import callback.ApiCallback;
import app.util2.DelayHelper;
import task.TaskQueue;

/**
 * 意见反馈（提交意见反馈）
 */
public class FeedbackActivity extends BaseActivityViewBinding<ActivityFeedbackBinding> {
  /**
   * Single-choice type selector bound to the type list; submitFeedback reads its selected type
   * when the feedback is posted.
   */
  public FeedbackTypeSelector categoryAdapter;
  /**
   * Image grid whose paths decide two things: whether submit uploads before posting, and whether
   * finish() warns about unsent content.
   */
  public MediaGridAdapter imageSelector;

  /**
   * Elapsed-realtime stamps for the current streak of title taps, each within 500 ms of the one
   * before; the admin prompt opens when the streak reaches 20.
   */
  public LinkedList<Long> clickTimes = new LinkedList<>();

  /**
   * 任务队列
   */
  public TaskQueue uploader;

  @Override
  public ActivityFeedbackBinding inflateBinding(LayoutInflater layoutInflater) {
    return ActivityFeedbackBinding.inflate(layoutInflater);
  }

  @Override
  public void initView() {
    super.initView();
    // Created before any listener can queue an upload. onDestroy checks it for null in case
    // initView never ran.
    uploader = new TaskQueue();

    binding.appBarView.setTitle("意见反馈");
    binding.appBarView.setOnBackClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Goes through the overridden finish(), so unsent input still brings up the confirmation
        // dialog.
        finish();
      }
    });
    binding.appBarView.setRightText("我的反馈", new View.OnClickListener() {
      @Override
      public void onClick(View v) {

        // The list needs a logged-in account. Without one, login starts and the list is not
        // opened.
        if (!AccountStatus.isLoggedIn()) {
          OneKeyLoginManager.getInstance().startOneKeyLogin(getActivity());
          return;
        }

        FeedbackListActivity.start(getActivity());
      }
    });

    View titleView = binding.appBarView.getTitleView();
    titleView.setClickable(true);
    titleView.setFocusable(true);
    titleView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // elapsedRealtime is used so that changes to the wall clock cannot stretch or shrink the
        // 500 ms window.
        long clickTime = SystemClock.elapsedRealtime();
        if (clickTimes.size() <= 0) {
          // 第一次点
          clickTimes.add(clickTime);
          return;
        }
        // A tap within 500 ms of the previous one extends the streak. A slower tap clears the list
        // without recording itself, so the tap after it starts a new streak. The dialog fires only
        // when the size equals 20. Example: the 20th quick tap opens it once, and taps 21, 22 and
        // on do not reopen it until a pause resets the list.
        if ((clickTime - clickTimes.getLast()) < 500) {
          clickTimes.add(clickTime);

          if (clickTimes.size() == 20) {
            showAdminLoginDialog();
          }
        } else {
          clickTimes.clear();
        }
      }
    });

    categoryAdapter = new FeedbackTypeSelector(getActivity(), binding.rvFeedbackType);
    categoryAdapter.loadSingleChoiceTypes();
    // Shows 0/200 before any typing, so the counter is correct for an empty field.
    showWordCount(0);
    // This 200 cap must match the 200 shown by showWordCount.
    binding.edtContent.setFilters(new InputFilter[]{new InputFilter.LengthFilter(200)});
    binding.edtContent.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        // s is the whole text after the change, so its length is the current count; the length
        // filter keeps it at 200 or below.
        showWordCount(s.length());
      }

      @Override
      public void afterTextChanged(Editable s) {

      }
    });

    // The guard blocks image picking while storage permission is missing. In that case it requests
    // the permission and reports the click as disabled, so the user has to tap again after
    // granting.
    imageSelector = new MediaGridAdapter(getActivity(), binding.rvFeedbackImages, binding.tvImageCount, new MediaGridAdapter.ClickGuard() {
      @Override
      public boolean isClickDisabled() {
        if (!PermissionHelper.hasStoragePermissions(getActivity())) {
          PermissionHelper.requestStoragePermission(getActivity(), "插入图片功能");
          return true;
        }
        return false;
      }
    });
    imageSelector.setEditable(3);

    binding.btnSubmit.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {

        if (!validateInput()) {
          return;
        }

        // With images, submitFeedback runs only after the upload task reports the URLs; on upload
        // failure the loading state is cleared and nothing is posted. Without images, the feedback
        // is sent at once with a null list.
        List<String> selectedFiles = imageSelector.getImagePaths();
        if (selectedFiles != null && selectedFiles.size() > 0) {
          showLoadingMessage("上传意见反馈中...图片");
          UploadTask mTask = new UploadTask(selectedFiles, new UploadTask.UploadCallback() {
            @Override
            public void onSuccess(List<String> resultImgUrlList) {
              submitFeedback(resultImgUrlList);
            }

            @Override
            public void onError() {
              dismissLoading();
              ToastHelper.showToastText("图片上传失败，请重试");
            }
          });
          uploader.add(mTask);
        } else {
          submitFeedback(null);
        }
      }
    });
  }

  /**
   * Content is checked before login, so an empty form gets the content message even when signed
   * out. Returns false after showing a toast, and also starts login when the user is signed out.
   */
  public final boolean validateInput() {
    String content = binding.edtContent.getText().toString();
    if (TextUtils.isEmpty(content)) {
      ToastHelper.showToastText("请输入反馈内容再提交");
      return false;
    }

    if (!AccountStatus.isLoggedIn()) {
      ToastHelper.showToastText("请登录后再提交");
      OneKeyLoginManager.getInstance().startOneKeyLogin(getActivity());
      return false;
    }

    return true;
  }

  @SuppressLint("SetTextI18n")
  private void showWordCount(int length) {
    // Example: 37 typed characters show as 37/200.
    binding.tvContentCount.setText(String.format(Locale.getDefault(), "%d/%d", length, 200));
  }

  /**
   * Turns the URLs into a JSON object keyed by position; for example, two URLs give keys "0" and
   * "1". With null or no URLs, the image field is sent as an empty string. Type and content are
   * read from the views at call time.
   */
  public final void submitFeedback(@Nullable List<String> imgUrlList) {
    String imageJsonArray = "";
    if (imgUrlList != null && imgUrlList.size() > 0) {
      Map<String, String> imgMap = new HashMap<>();
      for (int i = 0; i < imgUrlList.size(); ++i) {
        imgMap.put(String.valueOf(i), imgUrlList.get(i));
      }
      imageJsonArray = GsonUtil.toJson(imgMap);
    }

    int feedbackType = categoryAdapter.getSelectedType();
    String content = binding.edtContent.getText().toString();
    UserInfo userInfo = AppPrefs.getUserInfo();

    showLoadingMessage("上传意见反馈中...");
    CloudApi.feedback(userInfo.getToken(), feedbackType, content, imageJsonArray, new ApiCallback() {
      @Override
      public void onSuccess(CommonResponseInfo responseInfo) {
        dismissLoading();
        // 清除缓存
        AccountStatus.putCache("FeedbackInfoList", null, 0L);

        CommonAlertDialogView.DialogParams params = new CommonAlertDialogView.DialogParams();
        params.title = "反馈成功";
        params.message = "您可以在【我的反馈】中查看反馈，轻语记客服将尽快回复您^_^，祝您生活愉快！";
        // The dialog can only be left through its button, which closes the screen.
        params.cancelableOnBack = false;
        params.cancelableOnTouchOutside = false;
        params.animated = false;
        params.confirmText = "好的";
        params.confirmListener = new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            // finishDirectly is used because the form still holds the text that was just sent, and
            // finish() would ask again about unsent feedback. The screen closes 300 ms after the
            // click, on the main thread.
            DelayHelper.runOnMainDelayed(300L, new Runnable() {
              @Override
              public void run() {
                finishDirectly();
              }
            });
          }
        };
        DialogHelper.showAlertDialog(getActivity(), params);
      }

      @Override
      public void onFailure(Throwable e, CommonResponseInfo fallback) {
        dismissLoading();
        ToastHelper.handleNetworkError(e, fallback);
      }
    });
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onLoginEvent(LoginEvent event) {
    switch (event.getType()) {
      case "token":
        break;
    }
  }

  @Override
  public boolean isEventBusEnabled() {
    return true;
  }

  /**
   * Closes without the unsent-content check. Used once the feedback is sent, or once the user has
   * chosen to leave.
   */
  public final void finishDirectly() {
    super.finish();
  }

  @Override
  public void finish() {
    String content = binding.edtContent.getText().toString();
    List<String> imgList = imageSelector.getImagePaths();
    // Any text, or at least one image, counts as unsent input; only an empty form closes
    // immediately.
    if (!TextUtils.isEmpty(content) || (imgList != null && imgList.size() > 0)) {
      CommonAlertDialogView.DialogParams params = new CommonAlertDialogView.DialogParams();
      params.title = "温馨提示";
      params.message = "您填写的意见反馈还未提交，是否确认退出？";
      params.cancelableOnBack = false;
      params.cancelableOnTouchOutside = false;
      params.animated = false;
      // In this dialog the cancel button is the one that leaves, after 300 ms. The confirm button
      // does nothing, so the user stays on the form.
      params.cancelText = "退出";
      params.cancelListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          DelayHelper.runOnMainDelayed(300L, new Runnable() {
            @Override
            public void run() {
              finishDirectly();
            }
          });
        }
      };
      params.confirmText = "继续填写";
      params.confirmListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

        }
      };
      DialogHelper.showAlertDialog(getActivity(), params);
    } else {
      finishDirectly();
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    // Forwarded so PermissionHelper can handle a return from the settings screen; its return value
    // is not used here.
    PermissionHelper.isSettingsResult(requestCode, resultCode, data);
  }

  @Override public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                                   @NonNull int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);

    // Forwarded so the outcome of a storage request started by the image guard gets handled.
    PermissionHelper.handlePermissionResult(getActivity(), requestCode, permissions, grantResults);
  }

  @Override
  public void onDestroy() {
    // Null-checked because onDestroy can run without initView having created the queue.
    if (uploader != null) {
      uploader.clear();
    }
    super.onDestroy();
  }

  /**
   * The 20-tap admin entry. The input is passed through EncryptUtils.encryptMD5ToString before it
   * is sent. On success the token is cached, the admin screen opens and the popup closes. On error
   * the popup stays open for another try.
   */
  public final void showAdminLoginDialog() {
    CommonAlertDialogView.DialogParams params = new CommonAlertDialogView.DialogParams();
    // Back dismisses the prompt but outside taps do not; the cancel listener is empty.
    params.cancelableOnBack = true;
    params.cancelableOnTouchOutside = false;
    params.message = "请输入管理员验证码";
    params.showEditText = true;
    params.editHint = "请输入管理员验证码";
    params.cancelText = "取消";
    params.cancelListener = new View.OnClickListener() {
      @Override
      public void onClick(View v) {

      }
    };
    params.confirmText = "确定";
    params.confirmListener = new CommonAlertDialogView.InputConfirmListener() {
      @Override
      public void onInputConfirm(BasePopupView popupView, final EditText editText) {

        KeyboardUtils.hideSoftInput(getActivity());
        showLoading();
        AdminApi.loginByPassword(EncryptUtils.encryptMD5ToString(editText.getText().toString()), new ApiCallback() {
          @Override
          public void onSuccess(CommonResponseInfo responseInfo) {
            // The response data is read as a map, and its token entry is cached before the admin
            // screen starts.
            Map resObj = responseInfo.getDataObject(Map.class);

            // 保存token
            AccountStatus.cacheToken((String) resObj.get("token"));

            dismissLoading();
            Intent intent = new Intent(FeedbackActivity.this, FeedbackAdminActivity.class);
            startActivity(intent);

            popupView.dismiss();
          }

          @Override public void onFailure(Throwable e, CommonResponseInfo fallback) {
            dismissLoading();
            ToastHelper.handleNetworkError(e, fallback);
          }
        });
      }
    };
    DialogHelper.showAlertDialog(getActivity(), params);
  }
}
