/*
 * Drives one step of a document-authentication flow. The user picks a document type from a list
 * the server supplies, may type a document number, and then takes or picks a photo of the document
 * and submits. Card types load in initData and fill a dropdown PopupWindow of radio buttons;
 * picking one sets cardTypeId and discards any earlier upload. A chosen image returns through
 * onActivityResult and is compressed, then Base64-encoded and uploaded on a worker thread, and the
 * server's attachment path is kept in attachmentPath. Submit is enabled only when a type and an
 * attachment exist; an accepted response stores the new auth state on the current user and leaves
 * the screen.
 */
package cn.net.norsaza.modules.authentication.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.net.norsaza.R;
import cn.net.norsaza.base.BaseActivity;
import cn.net.norsaza.comm.authority.AuthorityManager;
import cn.net.norsaza.comm.authority.entity.User;
import cn.net.norsaza.comm.dialog.ConfirmDialog;
import cn.net.norsaza.comm.entity.BaseResponse;
import cn.net.norsaza.commbll.page.UseCameraActivity;
import cn.net.norsaza.modules.MainActivity;
import cn.net.norsaza.modules.authentication.api.AuthenticationApi;
import cn.net.norsaza.modules.entity.CardTypeBase;
import cn.net.norsaza.modules.entity.rep.AuthCardTypeBase;
import cn.net.norsaza.modules.entity.rep.AuthNextStepBase;
import cn.net.norsaza.modules.entity.rep.AuthUploadCardBase;
import cn.net.norsaza.modules.personalcenter.myself.setting.logout.LogoutPopupWindow;
import cn.net.norsaza.utils.BitmapUtils;
import cn.net.norsaza.utils.UIHelper;
import cn.net.norsaza.utils.NetworkUtils;
import cn.net.norsaza.utils.RequestParams;
import cn.net.norsaza.utils.StringUtils;
import cn.net.norsaza.utils.ToastUtils;

import com.daldaro.common.IdCardUtils;
import com.daldaro.common.app.ActivityTracker;
import com.daldaro.common.image.ImageLoader;
import com.daldaro.common.log.Logger;
import com.daldaro.common.prefs.PreferenceStore;
import com.daldaro.statusbar.DimenUtil;
import com.daldaro.aspectlibrary.annotation.ClickTrack;
import com.daldaro.aspectlibrary.authority.cfg.Level;
import com.daldaro.aspectlibrary.authority.core.ExecuteAuthority;
import com.daldaro.aspectlibrary.authority.core.ExecuteDelegate;
import com.daldaro.common.retrofithttputil.callback.HttpCallback;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CardInfoActivity extends BaseActivity {

    @BindView(R.id.btn_auth_commit)
    Button btnAuthCommit;
    @BindView(R.id.cardinfo_title)
    TextView cardinfoTitle;
    @BindView(R.id.iv_down)
    ImageView ivDown;
    @BindView(R.id.rl_auth_cardtype)
    RelativeLayout rlAuthCardtype;
    @BindView(R.id.iv_select_type)
    ImageView ivSelectType;
    @BindView(R.id.et_auth_cardnum)
    EditText etAuthCardnum;
    @BindView(R.id.iv_auth_uploadimg)
    ImageView ivAuthUpladimg;
    @BindView(R.id.ll_auth_uploadimg)
    LinearLayout llAuthUploadimg;
    @BindView(R.id.iv_auth_example)
    ImageView ivAuthExample;
    @BindView(R.id.rl_root)
    RelativeLayout rlRoot;
    @BindView(R.id.rl_auth_cardnum)
    RelativeLayout rlAuthCardnum;
    @BindView(R.id.line2)
    View line2;
    @BindView(R.id.view_bg)
    View viewBg;
    /**
     * Radio group inside the card-type popup; it exists only after showCardPopup has built the
     * popup the first time.
     */
    private RadioGroup cardRadioGroup;
    private String userId;
    /**
     * Mirror of the number field, refreshed by updateSubmitButton on every edit; submitCardInfo
     * sends it as attCode, and vommit checks its format only when it is non-empty.
     */
    private String cardNumber = "";
    /**
     * -1 means no type has been chosen yet; otherwise it holds the parsed refId of the tapped
     * item.
     */
    private int cardTypeId = -1;
    /**
     * Server path of the uploaded image; it is empty until an upload succeeds and is reset to
     * empty whenever the checked type changes.
     */
    private String attachmentPath = "";
    private ConfirmDialog promptDialog;

    /**
     * Local path of the last chosen image, reused to show the preview after a successful upload.
     */
    private String imagePath = "";
    private String imageExtension = "";
    /**
     * Base64 text of the PNG-encoded image, written on the upload thread and read by
     * uploadCardImage.
     */
    private String imageBase64 = "";

    /**
     * Built once by showCardPopup and afterwards only shown or dismissed.
     */
    PopupWindow cardListPopup;
    private List<CardTypeBase> cardTypeList = new ArrayList<CardTypeBase>();

    @BindView(R.id.ll_login_fail_prompted)
    LinearLayout llLoginFailPrompted;
    @BindView(R.id.tv_error_message)
    TextView tvErrorMessage;

    @BindView(R.id.tv_select_name)
    TextView tvSelect_name;

    /**
     * Read from the launching intent; when present, navigateAfterAuth reports success through
     * ExecuteDelegate instead of opening MainActivity.
     */
    ExecuteAuthority executeAuthority;
    private Bitmap bitmap;

    private ConfirmDialog loginPromptDialog = null;
    private LogoutPopupWindow selectPhotoDialog;
    private String jumpTag;
    private String authState = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_information_cardinfo;
    }

    @Override
    protected void initView() {
        setTitleText(getString(R.string.authentic_information));
        setRightButton(0, 0, false);
        User user = AuthorityManager.getInstance().getCurrentUser();
        userId = user.getUserId();
        // Concatenating with "" turns the numeric state into text.
        authState = user.getAuthState() + "";
        authenticationService = new AuthenticationApi();
        // Lets the focus handler open the card popup automatically only once.
        isFirstFocus = true;
        promptDialog = new ConfirmDialog(this);

    }
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            // Whenever the window regains focus, focus moves to the card-type row rather than the
            // number field.
            rlAuthCardtype.requestFocus();
            // After 300 ms the popup opens under the title, but only if it has already been built
            // and only on the first focus gain; isFirstFocus is then cleared so later focus
            // changes do not reopen it.
            rlAuthCardtype.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (cardListPopup != null&&isFirstFocus) {
                        cardListPopup.showAsDropDown(cardinfoTitle);
                        ivDown.setImageResource(R.drawable.choose_up_arrow);
                        viewBg.setVisibility(View.VISIBLE);
                        isFirstFocus = false;
                    }
                }
            }, 300);
        }
    }

    @Override
    protected void initData() {
        super.initData();
        Log.d("CardInfoActivity", "initData");
        // Starts the asynchronous card-type request; the popup is built when the request answers.
        loadCardTypes();
        Bundle extras = getIntent().getExtras();
        if (extras != null && extras.size() != 0) {
            // Extras are read only when the bundle holds at least one entry; otherwise
            // executeAuthority stays null, which changes how navigateAfterAuth leaves the screen.
            executeAuthority = (ExecuteAuthority) extras.get("excute_authority_v2");
            executeAuthority = (ExecuteAuthority) extras.get("excute_authority_v2");
            jumpTag = (String) extras.get("jump_tag");
        }
        // Each edit calls updateSubmitButton, and that call is what keeps cardNumber in step with
        // the field.
        etAuthCardnum.addTextChangedListener(cardNumberWatcher);
        loginPromptDialog = new ConfirmDialog(this);

    }

    /**
     * Requests up to 20 valid card types, starting at the first, with roleId 6.
     */
    private void loadCardTypes() {
        Map<String, Object> params = RequestParams.create();
        params.put("isValid", "1");
        params.put("firstResult", 0);
        params.put("maxResult", 20);
        params.put("roleId", 6);

        new AuthenticationApi().getCardTypes(params, new HttpCallback<BaseResponse<AuthCardTypeBase>>() {
            @Override
            public void onSuccess(BaseResponse<AuthCardTypeBase> result) {
                handleCardTypes(result);
            }

            public void handleCardTypes(BaseResponse<AuthCardTypeBase> response) {
                // On a failed status the list keeps its previous value, which is empty on the
                // first load, and the popup is still built, in that case with no items.
                if (response.getResponseStatus()) {
                    cardTypeList = response.getResponseData().getData_list();
                }
                showCardPopup();
            }
        });
    }

    private AuthenticationApi authenticationService;
    private boolean isFirstFocus;

    /**
     * Enables submit only when a type is chosen and an upload has succeeded; the card number is
     * not required here. Example: cardTypeId 8 with an empty attachmentPath keeps the button
     * disabled in the default color.
     */
    final void updateSubmitButton() {
        cardNumber = etAuthCardnum.getText().toString();
        if (cardTypeId != -1 && !TextUtils.isEmpty(attachmentPath)) {
            btnAuthCommit.setEnabled(true);
            btnAuthCommit.setTextColor(ContextCompat.getColor(this, R.color.color_white));
        } else {
            btnAuthCommit.setEnabled(false);
            btnAuthCommit.setTextColor(ContextCompat.getColor(this, R.color.login_button_default_color));
        }
    }

    /**
     * Only afterTextChanged does work; the other two callbacks are required by the interface.
     */
    private TextWatcher cardNumberWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            updateSubmitButton();
        }
    };

    @OnClick(R.id.iv_down)
    public void showCardlist() {
        // Opens only when the popup is built and not already showing. It hides the soft keyboard
        // first, and viewBg becomes visible as a backdrop until the dismiss listener hides it.
        if (cardListPopup != null && !cardListPopup.isShowing()) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(etAuthCardnum.getWindowToken(), 0);
            cardListPopup.showAsDropDown(cardinfoTitle);
            ivDown.setImageResource(R.drawable.choose_up_arrow);
            viewBg.setVisibility(View.VISIBLE);
        }

    }

    /**
     * The first call builds the popup without showing it; later calls hand off to showCardlist.
     */
    private void showCardPopup() {
        if (cardListPopup != null) {
            showCardlist();
        } else {
            View view = getLayoutInflater().inflate(R.layout.popupwindow_select_card, null);
            cardListPopup = new PopupWindow();
            cardListPopup.setContentView(view);
            // Width is first set to wrap content and then overridden with the screen width by
            // setPopupWidth; height stays wrap content.
            cardListPopup.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            cardListPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            setPopupWidth();
            // Being outside-touchable with a background drawable lets taps outside close the
            // popup, and being focusable lets it receive back-key presses.
            cardListPopup.setOutsideTouchable(true);
            cardListPopup.setFocusable(true);
            cardListPopup.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(this, R.color.color_white)));

            cardRadioGroup = (RadioGroup) view.findViewById(R.id.rg_auth_cardlist);
            // Buttons come from cardTypeList as it stands at this moment; because this branch runs
            // only once, a later refill of the list adds no buttons.
            addCardTypeItems();
            bindCardListListener();
            cardListPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    ivDown.setImageResource(R.drawable.choose_down_arrow);
                    viewBg.setVisibility(View.GONE);
                }
            });
        }
    }

    private void bindCardListListener() {
        // Any change of the checked item discards the earlier upload. The preview goes back to the
        // placeholder, the number is cleared and attachmentPath is emptied, so the user must
        // upload again for the new type. Clearing the text also fires cardNumberWatcher.
        cardRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            @ClickTrack
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                ivAuthUpladimg.setImageResource(R.mipmap.auth_upload_photo_logo);
                if (cardListPopup != null && cardListPopup.isShowing()) {
                    cardListPopup.dismiss();
                }
                etAuthCardnum.setText("");
                ivDown.setImageResource(R.drawable.choose_down_arrow);
                viewBg.setVisibility(View.GONE);
                attachmentPath = "";
                updateSubmitButton();
            }
        });
    }

    /**
     * Uses the full screen width so the dropdown spans the display.
     */
    private void setPopupWidth() {
        int screenWidth = DimenUtil.getScreenWidth(this);
        cardListPopup.setWidth(screenWidth);
    }

    /**
     * Adds one RadioButton per card type, 53 dp tall with 20 dp of left padding and labeled with
     * refValue. Nothing is added for a null or empty list.
     */
    private void addCardTypeItems() {
        if (cardTypeList != null && cardTypeList.size() != 0) {
            for (int i = 0; i < cardTypeList.size(); i++) {
                RadioButton button = new RadioButton(this);
                button.setButtonDrawable(R.drawable.auth_select_card_checkbox);
                button.setPadding(DimenUtil.dip2px(this, 20), 0, 0, 0);
                button.setText(cardTypeList.get(i).getRefValue());
                button.setTextColor(ContextCompat.getColor(this, R.color.text_black_default));
                button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                button.setX(100);
                cardRadioGroup.addView(button, LinearLayout.LayoutParams.MATCH_PARENT, DimenUtil.dip2px(this, 53));
                // Copy of the loop index so the anonymous listener can capture it.
                int index = i;
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Marks the tapped item checked, then updates the label, the type id and
                        // the selected icon.
                        button.setChecked(true);
                        tvSelect_name.setText(cardTypeList.get(index).getRefValue());
                        // refId must be numeric; Integer.parseInt throws on anything else.
                        cardTypeId = Integer.parseInt(cardTypeList.get(index).getRefId());
                        ivSelectType.setImageResource(R.drawable.auth_select);

                        // The id picks the example image and whether the number row and its
                        // divider show. Ids 11 and 12 hide them, ids 6, 7, 8 and 9 show them, and
                        // any other id leaves the previous image and visibility unchanged.
                        if (cardTypeId == 11) {
                            ivAuthExample.setImageResource(R.mipmap.auth_work_card);
                            rlAuthCardnum.setVisibility(View.GONE);
                            line2.setVisibility(View.GONE);
                        } else if (cardTypeId == 9 || cardTypeId == 7) {
                            ivAuthExample.setImageResource(R.mipmap.auth_degree_card);
                            rlAuthCardnum.setVisibility(View.VISIBLE);
                            line2.setVisibility(View.VISIBLE);
                        } else if (cardTypeId == 8 || cardTypeId == 6)

                        {
                            ivAuthExample.setImageResource(R.mipmap.auth_qualifications_card);
                            rlAuthCardnum.setVisibility(View.VISIBLE);
                            line2.setVisibility(View.VISIBLE);
                        } else if (cardTypeId == 12)

                        {
                            ivAuthExample.setImageResource(R.mipmap.auth_student_card);
                            rlAuthCardnum.setVisibility(View.GONE);
                            line2.setVisibility(View.GONE);
                        }
                    }
                });
            }
        }
    }

    @OnClick(R.id.iv_down)
    public void ivDown() {
        showCardPopup();
    }

    @OnClick(R.id.ll_auth_uploadimg)
    public void upLoading() {
        // Clears focus and hides the keyboard before the bottom sheet opens.
        etAuthCardnum.clearFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(etAuthCardnum.getWindowToken(), 0);
        // The photo-source sheet is created once and reused; its three labels are camera, library
        // and cancel.
        if (selectPhotoDialog == null) {
            selectPhotoDialog = new LogoutPopupWindow(this, getResources().getString(R.string.common_select_photo_bycamera), getResources().getString(R.string.select_from_lib), getResources().getString(R.string.cancel));
        }
        // photoSourceListener handles the taps and dismisses the sheet.
        selectPhotoDialog.showAtBottom(rlAuthCardtype, getResources().getColor(R.color.color_gray_two), getResources().getColor(R.color.color_gray_two), getResources().getColor(R.color.login_forget_password), photoSourceListener);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Backing out of the camera or picker changes nothing.
        if (resultCode == RESULT_CANCELED) {
            return;
        }
        // Without a network the chosen image is dropped and the error prompt shows.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            tvErrorMessage.setText(R.string.internet_error_upload_fail);
            showErrorPrompt();
            return;
        }

        // 1: photo taken with the camera, 3: photo picked from the gallery
        switch (requestCode) {
            case 1:
                // UseCameraActivity returns the saved photo's path in the "image_path" extra.
                imagePath = data.getStringExtra("image_path");
                double fileSize = BitmapUtils.getFileSize(imagePath);
                // Images whose size BitmapUtils.getFileSize reports as above 5 are refused with a
                // toast before any decoding.
                if (fileSize > 5) {
                    ToastUtils.showToast(getString(R.string.add_photo_tip));
                    return;
                }
                try {
                    // If compression throws, the error prompt is shown and nothing is uploaded.
                    bitmap = BitmapUtils.compressImage(imagePath, 800);
                } catch (IOException e) {
                    e.printStackTrace();
                    tvErrorMessage.setText(R.string.internet_error_upload_fail);
                    showErrorPrompt();
                    return;
                }
                // Example: "/sdcard/DCIM/a.jpg" gives "jpg".
                imageExtension = getFileExtension(imagePath);
                // Encoding and upload run off the main thread; uploadBitmap posts its UI work back
                // with runOnUiThread.
                new Thread(new Runnable(){
                    @Override
                    public void run() {
                        uploadBitmap(bitmap);
                    }
                }).start();
                break;
            case 3:
                Uri originalUri = data.getData();
                // With no Uri, imagePath keeps its previous value and the size check runs on that.
                if (originalUri != null) {
                    imagePath = BitmapUtils.getImagePath(originalUri, this);
                }
                double fileSize2 = BitmapUtils.getFileSize(imagePath);
                if (fileSize2 > 5) {
                    ToastUtils.showToast(getString(R.string.add_photo_tip));
                    return;
                }
                try {
                    bitmap = BitmapUtils.compressImage(imagePath, 800);
                } catch (IOException e) {
                    e.printStackTrace();
                    tvErrorMessage.setText(R.string.internet_error_upload_fail);
                    showErrorPrompt();
                    return;
                }
                imageExtension = getFileExtension(imagePath);
                new Thread(new Runnable(){
                    @Override
                    public void run() {
                        uploadBitmap(bitmap);
                    }
                }).start();
            // case 3 runs on into default, which only breaks.
            default:
                break;
        }
        // Reached only when no early return happened; a cancel, a missing network, an oversized
        // image or a failed compression skip it.
        super.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * Runs on the worker thread started in onActivityResult, so the loading indicator is shown
     * through runOnUiThread.
     */
    private void uploadBitmap(final Bitmap bitmap) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showLoading("上传中");
            }
        });
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            int quality = 100;
            // PNG is lossless, so the quality value has no effect on the bytes.
            bitmap.compress(Bitmap.CompressFormat.PNG, quality, baos);
            byte[] bytes = baos.toByteArray();
            // Base64.DEFAULT inserts line breaks into the encoded text.
            imageBase64 = Base64.encodeToString(bytes, Base64.DEFAULT);
            // A FileNotFoundException from uploadCardImage is only logged here; other exceptions
            // reach the outer handler.
            try {
                uploadCardImage();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hideLoading();
                    tvErrorMessage.setText(R.string.internet_error_upload_fail);
                    showErrorPrompt();
                }
            });
        }

    }
    /**
     * Returns the text after the last dot; with no dot, lastIndexOf gives -1, so the whole name
     * comes back. Example: "img.v2.png" gives "png", "photo" gives "photo", and null or empty
     * gives "".
     */
    public String getFileExtension(String fileName) {
        return StringUtils.isEmpty(fileName) ? "" : fileName.substring(fileName.lastIndexOf('.') + 1);
    }

    /**
     * Sends the customer id, the extension and the Base64 content; each branch hides the loading
     * indicator that uploadBitmap showed.
     */
    private void uploadCardImage() throws FileNotFoundException {
        // The network is checked again because it may have dropped since onActivityResult; UI
        // changes go through runOnUiThread because this runs on the worker thread.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hideLoading();
                    tvErrorMessage.setText(R.string.internet_error_upload_fail);
                    showErrorPrompt();
                }
            });
        } else {
            Map<String, Object> params = RequestParams.create();
            params.put("customerId", userId);
            params.put("extName", imageExtension);
            params.put("fileContent", imageBase64);

            authenticationService.uploadCard(params, new HttpCallback<AuthUploadCardBase>() {
                @Override
                public void onSuccess(AuthUploadCardBase result) {
                    handleUploadResult(result);
                }

                public void handleUploadResult(AuthUploadCardBase result) {
                    hideLoading();
                    // submitCardInfo later sends this server path as attPath; the preview loads
                    // from the local imagePath.
                    attachmentPath = result.getCustomer_auth_attachment().getAttPath();
                    ImageLoader.getInstance().display(CardInfoActivity.this, imagePath, ivAuthUpladimg);
                    ToastUtils.showCustomToast("上传成功", R.drawable.upload_success);
                    // If a type is already chosen, this enables submit.
                    updateSubmitButton();
                }

                @Override
                public void onError(Throwable error) {
                    hideLoading();
                    tvErrorMessage.setText(R.string.internet_error_upload_fail);
                    showErrorPrompt();
                    // The error shows in two ways: the shaking prompt and a toast delayed by 1500
                    // ms.
                    ToastUtils.showToastDelayed(getResources()
                            .getString(R.string.internet_error_upload_fail), 1500);
                }
            });

        }

    }

    @ClickTrack(actionId = "19", desc = "认证第二步提交 ")
    @OnClick(R.id.btn_auth_commit)
    public void vommit() {
        // Ignores repeated taps within the UIHelper.isFastClick window, so a double tap cannot send two
        // submissions.
        if (!UIHelper.isFastClick()) {
            if (NetworkUtils.isNetworkAvailable(this)) {
                // The format check applies only to a non-empty number, so types whose number row
                // is hidden submit without one.
                if (com.daldaro.common.StringUtils.isNotEmpty(cardNumber) && !IdCardUtils.isValidFormat(cardNumber)) {
                    tvErrorMessage.setText("证件编号格式错误");
                    showErrorPrompt();
                } else {
                    // The loading indicator stays until submitCardInfo's callback hides it.
                    showLoading("提交认证信息");
                    submitCardInfo();
                }
            } else {
                ToastUtils.showToastDelayed(getResources()
                        .getString(R.string.common_network_error), 2000);
            }
        }
    }

    /**
     * Sends the user, number, type and attachment path, with opflag always 2.
     */
    public void submitCardInfo() {
        Map<String, Object> params = RequestParams.create();
        params.put("customerId", userId);
        params.put("attCode", cardNumber);
        params.put("attType", cardTypeId);
        params.put("attPath", attachmentPath);
        params.put("opflag", 2);

        authenticationService.submitCardAuth(params, new HttpCallback<BaseResponse<AuthNextStepBase>>() {
            @Override
            public void onSuccess(BaseResponse<AuthNextStepBase> result) {
                handleSubmitResult(result);
            }

            public void handleSubmitResult(BaseResponse<AuthNextStepBase> response) {
                hideLoading();
                Logger.logInfo("CardInfoActivity", "证件信息认证responseString=" + response);
                // The state is read before the code is checked; only the accepting codes use it.
                String state = response.getResponseData().getState();
                String responseCode = response.getResponseCode();

                // Four codes, "9X0005", "0B0103", "0B0101" and "success", accept the result and
                // pass on the returned state. "9X0003" and "0B0102" show their own messages, and
                // any other code shows the network error text.
                if ("9X0005".equals(responseCode)) {
                    handleAuthState(state);
                } else if ("0B0103".equals(responseCode)) {
                    handleAuthState(state);
                } else if ("9X0003".equals(responseCode)) {
                    llLoginFailPrompted.setVisibility(View.VISIBLE);
                    tvErrorMessage.setText(getResources().getString(R.string.authentic_customerid_null));
                    showErrorPrompt();
                } else if ("0B0102".equals(responseCode)) {
                    llLoginFailPrompted.setVisibility(View.VISIBLE);
                    tvErrorMessage.setText(getResources().getString(R.string.authentic_cannot_auth_repeat));
                    showErrorPrompt();
                } else if ("0B0101".equals(responseCode)) {
                    handleAuthState(state);
                } else if ("success".equals(responseCode)) {
                    handleAuthState(state);
                } else {
                    llLoginFailPrompted.setVisibility(View.VISIBLE);
                    tvErrorMessage.setText(R.string.common_network_error);
                    showErrorPrompt();
                }
            }

            @Override
            public void onError(Throwable error) {
                // A failed request hides the loading indicator shown in vommit and shows a toast.
                hideLoading();
                ToastUtils.showToastDelayed(getResources()
                        .getString(R.string.common_network_error), 2000);
            }
        });

    }

    /**
     * state must be an integer string, since Integer.parseInt throws otherwise. Example: state "2"
     * stores 2, sets Level.AUTHENTICATION and leaves at once; state "0" keeps the level, shows a
     * prompt and leaves only after OK.
     */
    private void handleAuthState(final String state) {
        // Sets the needMySelfFragmentRefresh preference for other screens to read.
        PreferenceStore.put("needMySelfFragmentRefresh", true);
        User user = AuthorityManager.getInstance().getCurrentUser();
        user.setAuthState(Integer.parseInt(state));
        int stateInt = Integer.parseInt(state);

        if (stateInt == 1 || stateInt == 2) {
            user.setLevel(Level.AUTHENTICATION);
        }
        // A failed save is only logged, and the flow still navigates.
        try {
            AuthorityManager.getInstance().saveUser(user, true);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (stateInt == 0) {
            // For state 0, the positive button is the only way on from this dialog.
            promptDialog.show(getResources().getString(R.string.auth_comment_prompt),
                    getResources().getString(R.string.ok),
                    false,
                    new ConfirmDialog.ConfirmDialogListener() {
                        @Override
                        public void onPositiveButton() {
                            navigateAfterAuth();
                        }
                    });
        } else {

            navigateAfterAuth();
        }
    }

    /**
     * Takes exactly one of three exits: report success to the waiting ExecuteAuthority, clear the
     * isFromMyCenter flag, or open MainActivity. In every case DoctorAuthenticateActivity and this
     * activity are then finished.
     */
    private void navigateAfterAuth() {
        if (executeAuthority != null) {
            ExecuteDelegate.getCallback().onSuccess(executeAuthority);
        } else if (PreferenceStore.get("isFromMyCenter", false)) {
            PreferenceStore.put("isFromMyCenter", false);
        } else {
            openActivity(MainActivity.class, null);
        }
        ActivityTracker.getInstance().finishActivity(DoctorAuthenticateActivity.class);
        finish();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * The prompt is shown, shaken with R.anim.login_error and hidden when the animation ends, so
     * each error message stays visible only for the animation's length.
     */
    private void showErrorPrompt() {
        llLoginFailPrompted.setVisibility(View.VISIBLE);
        Animation shake = AnimationUtils.loadAnimation(this, R.anim.login_error);
        llLoginFailPrompted.startAnimation(shake);
        shake.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                llLoginFailPrompted.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Adds click tracking with action id 18 around the base back handling.
     */
    @Override
    @ClickTrack(actionId = "18", desc = "认证第二步返回")
    public void onBackward(View view) {
        super.onBackward(view);
    }

    /**
     * Handles the photo-source sheet. The view with id title opens UseCameraActivity for request
     * 1, and btn_logout opens an image picker for request 3. Any tap, including cancel, dismisses
     * the sheet.
     */
    private View.OnClickListener photoSourceListener =
            new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    switch (view.getId()) {
                        case R.id.title:
                            Intent intent = new Intent(
                                    CardInfoActivity.this,
                                    UseCameraActivity.class);
                            startActivityForResult(intent, 1);
                            break;
                        case R.id.btn_logout:

                            // Before KitKat an ACTION_GET_CONTENT chooser is used; from KitKat on,
                            // ACTION_PICK over external media images is used. In both cases
                            // onActivityResult case 3 reads the returned Uri.
                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                                Intent intentLegacy = new Intent();
                                intentLegacy.setAction(Intent.ACTION_GET_CONTENT);
                                intentLegacy.setType("image/*");
                                startActivityForResult(Intent.createChooser(intentLegacy, "选择图片"),
                                        3);
                            } else {
                                Intent intent2 = new Intent(Intent.ACTION_PICK,
                                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                                intent2.setType("image/*");
                                startActivityForResult(Intent.createChooser(intent2, "选择图片"),
                                        3);
                            }
                            break;
                        default:
                            break;
                    }
                    selectPhotoDialog.dismiss();
                }
            };

}
