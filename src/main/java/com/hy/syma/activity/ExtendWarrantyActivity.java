/*
 * Collects an extended-warranty claim and files it as a Zendesk support request. Up to three
 * photos or videos fill the image slots in order, and a log file picked through SystemLogActivity
 * takes a fourth upload slot. Each pick starts its upload at once through the Zendesk upload
 * provider, and the returned tokens collect in attachmentTokens. Send stays disabled while any of
 * the four progress bars is visible. Once the privacy box, email and order number pass their
 * checks, submitRequest creates the request with those tokens, stores it in AppPreferences and
 * moves on to ReportSuccessActivity.
 */
package com.hy.syma.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.MediaStore;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hy.f11_mini.R;
import com.hy.syma.config2.AppPreferences;
import com.hy.syma.config2.SoundPlayer;
import com.hy.syma.fragment.ButtonDialogFragment;
import com.hy.syma.util.AppInfoUtil;
import com.hy.syma.util.DeviceStorage;
import com.hy.syma.util.EmailValidator;
import com.hy.syma.util.FileDeleter;
import com.hy.syma.util.PermissionUtils;
import com.hy.syma.util.ToastUtil;

import com.zendesk.service.ErrorResponse;
import com.zendesk.service.ZendeskCallback;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import zendesk.core.AnonymousIdentity;
import zendesk.core.Identity;
import zendesk.core.Zendesk;
import zendesk.support.CreateRequest;
import zendesk.support.Request;
import zendesk.support.RequestProvider;
import zendesk.support.Support;
import zendesk.support.UploadResponse;

public class ExtendWarrantyActivity extends Activity {
    @BindView(R.id.send)
    Button send;
    @BindView(R.id.describe_tv)
    TextView describeTv;
    @BindView(R.id.max_tv)
    TextView maxTv;
    @BindView(R.id.describe_et)
    EditText describeEt;
    @BindView(R.id.describe_card)
    CardView describeCard;
    @BindView(R.id.img1)
    ImageView img1;
    @BindView(R.id.img2)
    ImageView img2;
    @BindView(R.id.img3)
    ImageView img3;
    @BindView(R.id.photo_tv)
    TextView photoTv;
    @BindView(R.id.photo_card)
    CardView photoCard;
    @BindView(R.id.back_img)
    ImageView backImg;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.email_card)
    CardView emailCard;
    @BindView(R.id.email_tv)
    TextView emailTv;
    @BindView(R.id.email_et)
    EditText emailEt;
    @BindView(R.id.privacy_tip1)
    TextView privacyTip1;
    @BindView(R.id.check_privacy_select)
    ImageView checkPrivacySelect;
    @BindView(R.id.top_layout)
    ConstraintLayout topLayout;
    @BindView(R.id.progressBar1)
    ProgressBar progressBar1;
    @BindView(R.id.progressBar2)
    ProgressBar progressBar2;
    @BindView(R.id.progressBar3)
    ProgressBar progressBar3;
    @BindView(R.id.log_select_tv)
    TextView logSelectTv;
    @BindView(R.id.progressBar4)
    ProgressBar progressBar4;
    @BindView(R.id.delete_img3)
    ImageView deleteImg3;
    @BindView(R.id.delete_img2)
    ImageView deleteImg2;
    @BindView(R.id.delete_img1)
    ImageView deleteImg1;
    @BindView(R.id.log_select_card)
    CardView logSelectCard;
    @BindView(R.id.order_number_card)
    CardView orderNumberCard;
    @BindView(R.id.order_number_et)
    EditText orderNumberEt;
    @BindView(R.id.order_number_tv)
    TextView orderNumberTv;
    SoundPlayer soundPoolHelper;
    AppPreferences sharedConfig;
    /**
     * 日志是否开启
     */
    private boolean debugLog = true;
    /**
     * takePhoto sets photoPath and photoUri just before the camera starts, and onActivityResult
     * reads them back when request code 1 returns. photoPath is the file that gets uploaded, and
     * photoUri is what the camera writes to and what goes into selectedUris.
     */
    String photoPath;
    Uri photoUri;
    /**
     * The log file chosen in SystemLogActivity always uploads as index 3 and is kept out of
     * selectedUris and slotTokens.
     */
    File logFile;
    /**
     * Shown while a request is being created; each Zendesk callback dismisses it and sets it back
     * to null.
     */
    ButtonDialogFragment progressDialog;
    /**
     * The tip dialog currently shown by showGiftTip, closed by DismissHandler or by onPause.
     */
    private ButtonDialogFragment giftDialog;
    /**
     * A pending message 0 on this handler is how showGiftTip knows a tip dialog is on screen.
     */
    private DismissHandler dismissHandler;
    SpannableString privacySpannable = null;
    /**
     * 已选择的图片或视频
     */
    List<Uri> selectedUris = new ArrayList<>();
    /**
     * 上传成功获取的token
     */
    List<String> attachmentTokens = new ArrayList<>();
    /**
     * 每个媒体槽位上传得到的token，顺序与selectedUris一致
     */
    List<String[]> slotTokens = new ArrayList<>();

    /**
     * Gallery picks for images and for videos share request code 2, so onActivityResult tells them
     * apart by the returned URI, not by the code.
     */
    private void pickImage() {
        Intent photoPickerIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(photoPickerIntent, 2);
    }

    /**
     * The camera is launched only when requestPermissionsIfNeeded returns true; otherwise this
     * call starts nothing.
     */
    private void takePhoto(int index) {
        if (PermissionUtils.requestPermissionsIfNeeded(this, new String[]{
                Manifest.permission.CAMERA})) {
            // The file name holds the slot index and a timestamp, so each shot gets its own file.
            photoPath = DeviceStorage.getInstance(this).getSystemDir() + index + "_" + System.currentTimeMillis() + ".png";
            File out = new File(photoPath);
            try {
                // Missing parent directories are created and any old file is removed, so
                // createNewFile leaves an empty target for the camera to fill.
                if (!out.getParentFile().exists()) {
                    out.getParentFile().mkdirs();
                }
                if (out.exists()) {
                    out.delete();
                }
                out.createNewFile();
                // android 7.0需要使用FileProvider
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    // The authority must match the FileProvider declared for the app, or
                    // getUriForFile throws IllegalArgumentException.
                    photoUri = FileProvider.getUriForFile(this, "com.hy.f11_mini.provider", out);
                } else {
                    photoUri = Uri.fromFile(out);
                }
                Intent intent = new Intent(
                        MediaStore.ACTION_IMAGE_CAPTURE);
                // 设置系统相机拍摄照片完成后图片文件的存放地址
                intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
                // Request code 1 sends the result to the photo branch of onActivityResult.
                startActivityForResult(intent, 1);
            } catch (IOException e) {
                // If the file can't be created, the error is only logged; no camera opens and no
                // slot changes.
                e.printStackTrace();
            }

        }
    }

    private void pickVideo() {
        Intent intent = new Intent(Intent.ACTION_PICK,
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, 2);
    }

    /**
     * Send is re-enabled only once the last of the four possibly concurrent uploads (three media
     * slots plus the log) has finished.
     */
    private boolean allProgressHidden() {
        return progressBar1.getVisibility() != View.VISIBLE
                && progressBar2.getVisibility() != View.VISIBLE
                && progressBar3.getVisibility() != View.VISIBLE
                && progressBar4.getVisibility() != View.VISIBLE;
    }

    //校验效验序列号的正确性
    private boolean isRightOrderNumber(String str) {
        Log.d("ReportActivity", "isRightOrderNumber: length " + str.length());
        // The expected shape is 3 chars, separator, 7 chars, separator, 7 chars, 19 in total, e.g.
        // 123-1234567-1234567.
        if (str.length() != 19) {
            return false;
        }
        String num1 = str.substring(0, 3);
        String num2 = str.substring(3, 4);
        String num3 = str.substring(4, 11);
        String num4 = str.substring(11, 12);
        String five_code = str.substring(12, 19);
        Log.d("ReportActivity", "isRightOrderNumber: " +
                "num1 " + num1 + " num2：" + num2 + " num3：" + num3 + " num4：" + num4 + " num5：" + five_code);
        // The check passes when position 3 or position 11 holds a dash; only one of the two has
        // to.
        if (!("-".equals(num2) || "-".equals(num4))) {
            return false;
        }
        try {
            // Long.parseLong accepts a leading sign, so the >= 0 tests reject a group such as -12,
            // while a non-numeric group throws and returns false.
            boolean isNum = Long.parseLong(num1) >= 0 && Long.parseLong(num3) >= 0 && Long.parseLong(five_code) >= 0;
            return isNum;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * Slots fill left to right. Filled slots show a thumbnail and a delete icon, the first empty
     * slot shows the add placeholder, and later slots are hidden. With two URIs, img1 and img2
     * show media, img3 shows the add icon, and only deleteImg3 stays hidden.
     */
    private void refreshImages() {
        switch (selectedUris.size()) {
            case 0:
                img1.setImageResource(R.drawable.personal_addpic);
                img2.setVisibility(View.GONE);
                img3.setVisibility(View.GONE);
                deleteImg1.setVisibility(View.GONE);
                deleteImg2.setVisibility(View.GONE);
                deleteImg3.setVisibility(View.GONE);
                break;
            case 1:
                showThumbnail(img1, selectedUris.get(0));
                img2.setImageResource(R.drawable.personal_addpic);
                img2.setVisibility(View.VISIBLE);
                img3.setVisibility(View.GONE);
                deleteImg1.setVisibility(View.VISIBLE);
                deleteImg2.setVisibility(View.GONE);
                deleteImg3.setVisibility(View.GONE);
                break;
            case 2:
                showThumbnail(img1, selectedUris.get(0));
                showThumbnail(img2, selectedUris.get(1));
                img2.setVisibility(View.VISIBLE);
                img3.setVisibility(View.VISIBLE);
                img3.setImageResource(R.drawable.personal_addpic);
                deleteImg1.setVisibility(View.VISIBLE);
                deleteImg2.setVisibility(View.VISIBLE);
                deleteImg3.setVisibility(View.GONE);
                break;
            case 3:
                showThumbnail(img1, selectedUris.get(0));
                showThumbnail(img2, selectedUris.get(1));
                showThumbnail(img3, selectedUris.get(2));
                img2.setVisibility(View.VISIBLE);
                img3.setVisibility(View.VISIBLE);
                deleteImg1.setVisibility(View.VISIBLE);
                deleteImg2.setVisibility(View.VISIBLE);
                deleteImg3.setVisibility(View.VISIBLE);
                break;
            // A count above three falls back to the empty layout.
            default:
                img1.setImageResource(R.drawable.personal_addpic);
                img2.setVisibility(View.GONE);
                img3.setVisibility(View.GONE);
                deleteImg1.setVisibility(View.GONE);
                deleteImg2.setVisibility(View.GONE);
                deleteImg3.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Removes the slot's token holder and its token. If that upload is still running, the holder's
     * token is still null; the later onSuccess then finds the holder gone from slotTokens and
     * never adds the token. Call this before selectedUris.remove, while both lists still share the
     * same indices.
     */
    private void removeSlotToken(int slot) {
        attachmentTokens.remove(slotTokens.remove(slot)[0]);
    }

    /**
     * A URI whose text contains video or .mp4 gets a frame extracted by MediaMetadataRetriever;
     * any other URI goes straight to the ImageView.
     */
    private void showThumbnail(ImageView view, Uri data) {
        if (debugLog) {
            Log.i("ReportActivity", "setImageResource " + data.toString());
        }
        if (data.toString().contains("video")
                || data.toString().contains(".mp4")) {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(this, data);
                view.setImageBitmap(retriever.getFrameAtTime());
            } finally {
                // release is guarded so that an error while freeing the retriever doesn't escape
                // after the thumbnail is set.
                try {
                    retriever.release();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            view.setImageURI(data);
        }
    }

    /**
     * Offers camera, gallery video and gallery image for a slot. Every listed view, including
     * cancel and the dialog's root layout, plays the button sound and closes the dialog. Only
     * takePhoto uses index; gallery results take their slot from selectedUris.size().
     */
    private void showSelectDialog(int index) {
        int[] views = {R.id.select1, R.id.select2, R.id.select3, R.id.cancel_tv, R.id.constraint_layout};
        ButtonDialogFragment buttonDialogFragment = ButtonDialogFragment.create(this, R.layout.dialog_select, views);
        buttonDialogFragment.setListener(new ButtonDialogFragment.ButtonClickListener() {
            @Override
            public void onButtonClick(View v, int id, ButtonDialogFragment dialog) {
                switch (id) {
                    case R.id.select1://拍摄照片
                        takePhoto(index);
                        break;
                    case R.id.select2:
                        pickVideo();
                        break;
                    case R.id.select3://从相册中选择
                        pickImage();
                        break;
                    case R.id.cancel_tv://取消
                        break;
                }
                soundPoolHelper.play(soundPoolHelper.buttonSoundId);
                dialog.dismiss();
            }
        });
        buttonDialogFragment.showDialog();
    }

    //显示礼品提示弹窗
    private void showGiftTip(int gitTipText) {
        // While a tip is on screen, its pending dismiss is cancelled and rescheduled instead of
        // opening a second dialog, so the first tip's text stays shown.
        if (dismissHandler.hasMessages(0)) {//正在显示礼品弹窗，屏蔽重复点击
            dismissHandler.removeMessages(0);
        } else {
            giftDialog = ButtonDialogFragment.create(this, R.layout.dialog_gift, new int[]{});
            giftDialog.setText2(getString(gitTipText), R.id.select1);
            giftDialog.showDialog();
        }
        // The tip closes 1300 ms after the latest call: calls at 0 and 500 ms give one dialog that
        // closes at 1800 ms.
        dismissHandler.sendEmptyMessageDelayed(0, 1300);
    }

    private void submitRequest() {
        int[] views = {R.id.constraint_layout};
        // The listener is empty, so tapping the dialog's layout does nothing; only the Zendesk
        // callbacks close it.
        progressDialog = ButtonDialogFragment.create(this, R.layout.dialog_progress_delay, views);
        progressDialog.setListener(new ButtonDialogFragment.ButtonClickListener() {
            @Override
            public void onButtonClick(View v, int id, ButtonDialogFragment dialog) {

            }
        });
        progressDialog.showDialog();
        // 创建匿名身份
        Identity identity = new AnonymousIdentity.Builder()
                .withNameIdentifier(emailEt.getText().toString())
                .withEmailIdentifier(emailEt.getText().toString())
                .build();

        // The identity is set before Support is initialised and the provider is fetched, and the
        // entered email serves as both the name and the email.
        Zendesk.INSTANCE.setIdentity(identity);
        Support.INSTANCE.init(Zendesk.INSTANCE);
        RequestProvider requestProvider = Support.INSTANCE.provider().requestProvider();
        CreateRequest request = new CreateRequest();
        // Attachments are attached only when at least one upload has returned a token.
        if (attachmentTokens.size() > 0) {
            request.setAttachments(attachmentTokens);
        }
        PackageInfo packageInfo = AppInfoUtil.getPackageInfo(this);
        request.setSubject("Ruko Mini Extend Warranty");
        // The description is plain text lines: the entered email, the order number, the app
        // version name, a fixed drone type and the app label.
        String detailInfo = "Email:" + emailEt.getText() + "\n";
        detailInfo += "Order number:" + orderNumberEt.getText() + "\n";
        detailInfo += "AppVersion:" + packageInfo.versionName + "\n";
        detailInfo += "DroneType:" + "F11 mini" + "\n";
        detailInfo += "AppName:" + getString(packageInfo.applicationInfo.labelRes) + "\n";
        request.setDescription(detailInfo);
        // On error the callback shows a toast and closes the progress dialog, leaving the form as
        // it was for another try. On success it saves the request in AppPreferences, opens
        // ReportSuccessActivity and finishes this screen.
        requestProvider.createRequest(request, new ZendeskCallback<Request>() {
            @Override
            public void onError(ErrorResponse errorResponse) {
                ToastUtil.showToast(ExtendWarrantyActivity.this, R.string.fail_to_upload);
                if (progressDialog != null) {
                    progressDialog.dismiss();
                    progressDialog = null;
                }
            }

            @Override
            public void onSuccess(Request request) {
                Log.i("Support", " request.getId: "
                        + request.getId() + " " + request.getType() + " "
                        + request.getCreatedAt() + " " + request.getUpdatedAt()
                        + " " + request.getCommentCount() + " "
                        + request.getPublicUpdatedAt());
                sharedConfig.updateRequest(request);
                ToastUtil.showToast(ExtendWarrantyActivity.this,
                        R.string.success_to_upload2);
                if (progressDialog != null) {
                    progressDialog.dismiss();
                    progressDialog = null;
                }
                startActivity(new Intent(ExtendWarrantyActivity.this,
                        ReportSuccessActivity.class));
                finish();
            }
        });
    }

    private void uploadFile(File file, String type, final int index) {
        // Indexes 0 to 2 are the media slots and 3 is the log; the matching progress bar is shown.
        switch (index) {
            case 0:
                progressBar1.setVisibility(View.VISIBLE);
                break;
            case 1:
                progressBar2.setVisibility(View.VISIBLE);
                break;
            case 2:
                progressBar3.setVisibility(View.VISIBLE);
                break;
            case 3:
                progressBar4.setVisibility(View.VISIBLE);
                break;
        }
        // 禁用发送按钮
        send.setEnabled(false);
        // A one-element holder that receives the token on success. A media slot registers it in
        // slotTokens now, at upload start, so its position matches the URI that onActivityResult
        // appends right afterwards.
        final String[] slotToken = new String[1];
        if (index < 3) {
            slotTokens.add(slotToken);
        }
        Support.INSTANCE.provider().uploadProvider().uploadAttachment(file.getName(), file,
                type, new ZendeskCallback<UploadResponse>() {
                    @Override
                    public void onSuccess(UploadResponse uploadResponse) {
                        onUploadResult(index, true);

                        Log.i("ReportActivity", "uploadResponse " + uploadResponse.getToken());
                        String token = uploadResponse.getToken();
                        slotToken[0] = token;
                        // The log token (index 3) is always kept. A media token is kept only if
                        // its holder is still listed, meaning the slot wasn't deleted during the
                        // upload; contains compares the arrays by identity.
                        if (index == 3 || slotTokens.contains(slotToken)) {
                            attachmentTokens.add(token);
                        }
                    }

                    @Override
                    public void onError(ErrorResponse errorResponse) {
                        Log.e("ReportActivity",
                                "errorResponse " + errorResponse.getReason() + " "
                                        + file.getPath());
                        onUploadResult(index, false);
                    }
                });
    }

    /**
     * Maps index to the slot's progress bar and either its image (0 to 2) or the log label (3),
     * then reports the outcome.
     */
    private void onUploadResult(int index, boolean success) {
        final ProgressBar progressBar;
        final ImageView imageView;
        final TextView textView;
        switch (index) {
            case 0:
                progressBar = progressBar1;
                imageView = img1;
                textView = null;
                break;
            case 1:
                progressBar = progressBar2;
                imageView = img2;
                textView = null;
                break;
            case 2:
                progressBar = progressBar3;
                imageView = img3;
                textView = null;
                break;
            case 3:
                progressBar = progressBar4;
                imageView = null;
                textView = logSelectTv;
                break;
            default:
                progressBar = null;
                imageView = null;
                textView = null;
                break;
        }
        progressBar.setVisibility(View.GONE);
        // On failure the image slot shows a failed icon, or the log label goes back to its prompt.
        // The URI and any slot holder stay in their lists.
        if (!success) {
            ToastUtil.showToast(this, R.string.fail_to_upload);
            if (imageView != null) {
                imageView.setImageResource(R.drawable.icon_load_failed);
            }
            if (textView != null) {
                textView.setText(R.string.please_choose);
            }
        } else {
            ToastUtil.showToast(this, R.string.success_to_upload);
        }
        // Send comes back only when no other upload is still running.
        if (allProgressHidden()) {
            send.setEnabled(true);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (debugLog) {
            Log.i("ReportActivity", "The selected :" + resultCode + "; " + requestCode);
        }
        // Only RESULT_OK is handled, so a cancelled shot or pick leaves every list unchanged.
        if (resultCode == RESULT_OK) {//选择图片或视频结束返回
            if (requestCode == 1) {//拍摄照片
                // uploadFile reads selectedUris.size() before the add, so the index is the slot
                // the new item will take: with one URI stored, a new photo uploads as index 1 and
                // appears in img2.
                uploadFile(new File(photoPath), "image/png", selectedUris.size());
                selectedUris.add(photoUri);
            } else if (requestCode == 3) {//选择日志文件
                // SystemLogActivity returns the chosen file's path in the path extra.
                String selectFilePath = data.getStringExtra("path");
                logFile = new File(selectFilePath);
                logSelectTv.setText(logFile.getName());
                uploadFile(logFile, "text/plain", 3);
            } else if (requestCode == 4) {//拍摄视频
                File videoFile = new File(photoPath);
                if (debugLog) {
                    Log.i("ReportActivity", "The selected file is:" + videoFile.getAbsolutePath());
                }
                // A video larger than 50 * 1024 * 1024 = 52,428,800 bytes is refused with a toast
                // before any upload starts, and the return skips refreshImages.
                if (videoFile.exists() && videoFile.length() > 50 * 1024 * 1024) {
                    ToastUtil.showToastText(this, getString(R.string.video_should_not,
                            50));
                    return;
                }
                uploadFile(videoFile, "video/mp4", selectedUris.size());
                selectedUris.add(photoUri);
            } else {//从相册中选择
                // For gallery results (request code 2), a URI whose text contains video is
                // size-checked and uploaded as video/mp4; any other URI uploads as image/png.
                Uri selectedImage = data.getData();
                if (debugLog) {
                    Log.i("ReportActivity", "The selected uri is:" + selectedImage);
                }
                if (selectedImage.toString().contains("video")) {
                    File videoFile = FileDeleter.getFileFromUri(this,
                            selectedImage);
                    if (videoFile.exists() && videoFile.length() > 50 * 1024 * 1024) {
                        ToastUtil.showToastText(this, getString(R.string.video_should_not,
                                50));
                        return;
                    }
                    uploadFile(videoFile, "video/mp4", selectedUris.size());
                } else {
                    uploadFile(FileDeleter.getFileFromUri(this, selectedImage),
                            "image/png", selectedUris.size());
                }
                selectedUris.add(selectedImage);
            }
            // The slots are redrawn after every accepted result, including a log pick, which
            // leaves them unchanged.
            refreshImages();
        }
    }

    @OnClick({R.id.back_img, R.id.img3, R.id.delete_img3, R.id.img2, R.id.delete_img2, R.id.img1, R.id.delete_img1, R.id.send, R.id.check_privacy_select, R.id.log_select_card})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_img:
                onBackPressed();
                break;
            case R.id.img3:
                // A slot opens the picker only when it is the next empty one; img3, for example,
                // responds only when two items are stored.
                if (selectedUris.size() == 2) {
                    showSelectDialog(2);
                }
                break;
            case R.id.img2:
                if (selectedUris.size() == 1) {
                    showSelectDialog(1);
                }
                break;
            case R.id.img1:
                if (selectedUris.size() == 0) {
                    showSelectDialog(0);
                }
                break;
            case R.id.delete_img3:
                if (selectedUris.size() > 2) {
                    // The token goes first, then the URI, and then the slots are redrawn.
                    removeSlotToken(2);
                    selectedUris.remove(2);
                    refreshImages();
                }
                break;
            case R.id.delete_img2:
                if (selectedUris.size() > 1) {
                    removeSlotToken(1);
                    selectedUris.remove(1);
                    refreshImages();
                }
                break;
            case R.id.delete_img1:
                if (selectedUris.size() > 0) {
                    // Later items shift left in both lists, so after deleting the first of three,
                    // the old second item shows in img1.
                    removeSlotToken(0);
                    selectedUris.remove(0);
                    refreshImages();
                }
                break;
            case R.id.check_privacy_select:
                if (!checkPrivacySelect.isSelected()) {
                    checkPrivacySelect.setSelected(true);
                } else {
                    checkPrivacySelect.setSelected(false);
                }
                break;
            case R.id.send:
                // The checks run in this order and the first failure stops: privacy box, email
                // present, email format, order number present, order number format.
                if (!checkPrivacySelect.isSelected()) {
                    ToastUtil.showToast(this, R.string.please_click_to_agree);
                } else if (emailEt.getText().length() <= 0) {
                    ToastUtil.showToast(this, R.string.please_enter_correct);
                } else if (!EmailValidator.isValidEmail(emailEt.getText().toString())) {//邮箱格式错误
                    showGiftTip(R.string.input_email_bad_format);
                } else if (orderNumberEt.getText().length() <= 0) {
                    ToastUtil.showToast(this, R.string.input_order_number);
                } else if (!isRightOrderNumber(orderNumberEt.getText().toString())) {
                    showGiftTip(R.string.input_order_number_bad_format);
                } else {
                    // The email is saved so that onCreate can prefill it next time; then the
                    // request is sent.
                    sharedConfig.setEmail(emailEt.getText().toString());
                    submitRequest();
                }
                break;
            case R.id.log_select_card:
                // Request code 3 brings the chosen log back to onActivityResult.
                Intent intent = new Intent(this, SystemLogActivity.class);
                intent.putExtra("isSelectFile", true);
                startActivityForResult(intent, 3);
                break;
        }
    }

    /**
     * A clickable span that passes taps to the given listener and draws in the paint's link color
     * without an underline.
     */
    class PrivacyLinkSpan extends ClickableSpan implements View.OnClickListener {

        private final View.OnClickListener clickListener;

        public PrivacyLinkSpan(View.OnClickListener clickListener) {
            this.clickListener = clickListener;
        }

        @Override
        public void onClick(View view) {
            clickListener.onClick(view);
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            ds.setColor(ds.linkColor);
            ds.setUnderlineText(false);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_extend_warranty);
        ButterKnife.bind(this);
        // The handler runs on the main looper, so its dismiss happens on the UI thread.
        dismissHandler = new DismissHandler(getMainLooper());
        sharedConfig = AppPreferences.getInstance(this);
        privacySpannable = new SpannableString(getString(R.string.you_agree_to));
        Locale locale = AppPreferences.getLocale(this);
        String language = locale.getLanguage();
        // Tapping the link opens a scrolling dialog with the privacy text; its submit button plays
        // the button sound and closes it.
        View.OnClickListener policy = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ButtonDialogFragment dialogFragment = ButtonDialogFragment.create(ExtendWarrantyActivity.this,
                        R.layout.dialog_check_scorll_port, new int[]{R.id.submit_tv});
                dialogFragment.setListener(new ButtonDialogFragment.ButtonClickListener() {
                    @Override
                    public void onButtonClick(View v, int id, ButtonDialogFragment dialog) {
                        soundPoolHelper.play(soundPoolHelper.buttonSoundId);
                        dialog.dismiss();
                    }
                });
                dialogFragment.setText2(getText(R.string.policy_privacy_text), R.id.content_tv);
                dialogFragment.showDialog();
            }
        };
        // 不同语言中隐私条款链接文字的起止位置
        int start, end;
        // These are character offsets into the localized you_agree_to text for German, for Chinese
        // and for every other language. If that text changes, they must move with it, and an end
        // beyond the text length makes setSpan throw.
        if (language.equals("de")) {
            start = 53;
            end = 72;
        } else if (language.equals("zh")) {
            start = 11;
            end = 17;
        } else {
            start = 13;
            end = 27;
        }
        // The color span and the click span cover the same range.
        privacySpannable.setSpan(new ForegroundColorSpan(getColor(R.color.blue_text_pre)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        privacySpannable.setSpan(new PrivacyLinkSpan(policy), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        emailEt.setText(sharedConfig.getEmail());
        privacyTip1.setText(privacySpannable);
        // LinkMovementMethod is what lets the ClickableSpan inside the TextView receive taps.
        privacyTip1.setMovementMethod(LinkMovementMethod.getInstance());
        // The listeners that play sounds run only on later clicks, after this assignment.
        soundPoolHelper = SoundPlayer.getInstance(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The pending dismiss is dropped and the tip dialog closed. The next showGiftTip then
        // creates a fresh dialog.
        dismissHandler.removeCallbacksAndMessages(null);
        if (giftDialog != null && giftDialog.isVisible()) {
            giftDialog.dismiss();
        }
    }

    /**
     * Any message closes the tip dialog if it is visible; showGiftTip sends only message 0 and
     * treats a pending one as a visible tip.
     */
    @SuppressLint("HandlerLeak")
    public class DismissHandler extends Handler {

        public DismissHandler(@NonNull Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (giftDialog != null && giftDialog.isVisible()) {
                giftDialog.dismiss();
            }
        }
    }
}
