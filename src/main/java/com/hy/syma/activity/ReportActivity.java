/*
 * Runs a support-report form that collects an email, order number, description, up to three photos
 * or videos and an optional log file, then files a Zendesk support request. Each attachment is
 * uploaded as soon as it is chosen: onActivityResult passes the file to uploadFile with the slot
 * index taken from the current size of mediaUris, then appends the Uri and redraws the thumbnails.
 * mediaUris and mediaTokens grow and shrink together, one entry per media slot. Each mediaTokens
 * holder receives its slot's upload token, and tokens collects the tokens that become the
 * request's attachments. Per-slot progress bars double as the "upload in flight" flag, keeping
 * send disabled until every bar is hidden. Once the fields are valid and the privacy box is
 * ticked, submitRequest sends the request and opens the success screen on success.
 */
package com.hy.syma.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.MediaStore;
import android.text.SpannableString;
import android.text.Spanned;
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
import com.hy.syma.fragment.ButtonDialogFragment;
import com.hy.syma.config2.AppPreferences;
import com.hy.syma.config2.SoundPlayer;
import com.hy.syma.util.ToastUtil;
import com.hy.syma.util.FileDeleter;
import com.hy.syma.util.EmailUtil;
import com.hy.syma.util.PermissionUtils;
import com.hy.syma.util.AppInfoUtil;
import com.hy.syma.util.DeviceStorage;

import com.zendesk.service.ErrorResponse;
import com.zendesk.service.ZendeskCallback;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import zendesk.core.AnonymousIdentity;
import zendesk.core.Identity;
import zendesk.core.Zendesk;
import zendesk.support.CreateRequest;
import zendesk.support.Request;
import zendesk.support.RequestProvider;
import zendesk.support.Support;
import zendesk.support.UploadResponse;

public class ReportActivity extends Activity {

    @BindView(R.id.back_img)
    ImageView backImg;
    @BindView(butterknife.R.id.title)
    TextView title;
    @BindView(R.id.email_tv)
    TextView emailTv;
    @BindView(R.id.email_et)
    EditText emailEt;
    @BindView(R.id.order_number_tv)
    TextView orderNumberTv;
    @BindView(R.id.order_number_et)
    EditText orderNumberEt;
    @BindView(R.id.describe_tv)
    TextView describeTv;
    @BindView(R.id.describe_et)
    EditText describeEt;
    @BindView(R.id.photo_tv)
    TextView photoTv;
    @BindView(R.id.max_tv)
    TextView maxTv;
    @BindView(R.id.img1)
    ImageView img1;
    @BindView(R.id.img2)
    ImageView img2;
    @BindView(R.id.img3)
    ImageView img3;
    @BindView(R.id.delete_img1)
    ImageView deleteImg1;
    @BindView(R.id.delete_img2)
    ImageView deleteImg2;
    @BindView(R.id.delete_img3)
    ImageView deleteImg3;
    @BindView(R.id.send)
    Button send;
    @BindView(R.id.top_layout)
    ConstraintLayout topLayout;
    @BindView(R.id.privacy_tip1)
    TextView privacyTip1;
    @BindView(R.id.progressBar1)
    ProgressBar progressBar1;

    public ReportActivity() {
    }

    @BindView(R.id.describe_card)
    CardView describeCard;
    /**
     * Owns the timer that closes the hint dialog; message 0 is the only one sent, and any message
     * it handles dismisses giftDialog.
     */
    private MainHandler mainHandler;
    /**
     * Hint dialog opened by showDelayedHint and closed by MainHandler or onPause.
     */
    private ButtonDialogFragment giftDialog;
    @BindView(R.id.email_card)
    CardView emailCard;
    @BindView(R.id.photo_card)
    CardView photoCard;
    @BindView(R.id.log_select_card)
    CardView logSelectCard;
    @BindView(R.id.check_privacy_select)
    ImageView checkPrivacySelect;

    @BindView(R.id.progressBar2)
    ProgressBar progressBar2;
    @BindView(R.id.progressBar3)
    ProgressBar progressBar3;
    @BindView(R.id.progressBar4)
    ProgressBar progressBar4;
    @BindView(R.id.order_number_card)
    CardView orderNumberCard;
    @BindView(R.id.log_select_tv)
    TextView logSelectTv;
    /**
     * Gates the informational Log.i calls in this activity; errors are logged regardless.
     */
    private boolean loggingEnabled = true;
    AppPreferences userSettings;
    /**
     * Built in onCreate from the localized agreement string, with one range made blue and
     * clickable.
     */
    SpannableString agreementText = null;
    /**
     * Uris of the filled media slots in display order; at most three, because a picker opens only
     * for the next empty slot.
     */
    List<Uri> mediaUris = new ArrayList<>();
    /**
     * Upload tokens sent as the request's attachments, including the log file's; entries are added
     * on upload success and removed by value when a slot is deleted.
     */
    List<String> tokens = new ArrayList<>();
    /**
     * One single-element holder per media slot, in the same order as mediaUris. It is added when
     * the upload starts, and its element is filled in when the token arrives, so a deleted slot
     * can still be matched to its token.
     */
    List<String[]> mediaTokens = new ArrayList<>();
    /**
     * Set by takePhoto and read back when request code 1 returns; the camera app writes into this
     * file rather than returning data.
     */
    String capturePath;
    Uri captureUri;
    File logFile;
    SoundPlayer reportManager;

    /**
     * Both pickers use request code 2, so onActivityResult tells a video from an image only by the
     * returned URI.
     */
    private void pickImage() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, 2);
    }

    /**
     * Without the camera permission it asks for it and does nothing more. The photo goes to a file named
     * by slot and time, and any old file there is deleted first so the camera writes a fresh one. The result
     * comes back as request code 1.
     */
    private void takePhoto(int index) {
        if (PermissionUtils.requestPermissionsIfNeeded(ReportActivity.this, new String[]{Manifest.permission.CAMERA})) {
            capturePath = DeviceStorage.getInstance(ReportActivity.this).getSystemDir() + index + "_" + System.currentTimeMillis() + ".png";
            File file = new File(capturePath);
            try {
                if (!file.getParentFile().exists()) {
                    file.getParentFile().mkdirs();
                }
                if (file.exists()) {
                    file.delete();
                }
                file.createNewFile();
                //7.0之后的FileProvider方式
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    captureUri = FileProvider.getUriForFile(ReportActivity.this,
                            "com.hy.f11_mini.provider", file);
                } else {
                    captureUri = Uri.fromFile(file);
                }
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, captureUri);
                startActivityForResult(intent, 1);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    private void pickVideo() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, 2);
    }

    /**
     * The four progress bars are visible only while their upload runs, so this is true only when
     * no attachment upload is pending; updateUploadStatus uses it to decide when send may be
     * enabled again.
     */
    private boolean isUploadIdle() {
        return progressBar1.getVisibility() != View.VISIBLE && progressBar2.getVisibility() != View.VISIBLE
                && progressBar3.getVisibility() != View.VISIBLE && progressBar4.getVisibility() != View.VISIBLE;
    }

    /**
     * Shows a preview in each filled slot and the add-picture icon in the first empty slot, and
     * hides the slots after it. Delete buttons appear only on filled slots. For example, with two
     * Uris, slots 1 and 2 show previews, slot 3 shows the add icon, and only the first two delete
     * buttons are visible.
     */
    private void updateImageViews() {
        switch (mediaUris.size()) {
            case 0:
                img1.setImageResource(R.drawable.personal_addpic);
                img2.setVisibility(View.GONE);
                img3.setVisibility(View.GONE);
                deleteImg1.setVisibility(View.GONE);
                deleteImg2.setVisibility(View.GONE);
                deleteImg3.setVisibility(View.GONE);
                break;
            case 1:
                showPreview(img1, mediaUris.get(0));
                img2.setImageResource(R.drawable.personal_addpic);
                img2.setVisibility(View.VISIBLE);
                img3.setVisibility(View.GONE);
                deleteImg1.setVisibility(View.VISIBLE);
                deleteImg2.setVisibility(View.GONE);
                deleteImg3.setVisibility(View.GONE);
                break;
            case 2:
                showPreview(img1, mediaUris.get(0));
                showPreview(img2, mediaUris.get(1));
                img2.setVisibility(View.VISIBLE);
                img3.setVisibility(View.VISIBLE);
                img3.setImageResource(R.drawable.personal_addpic);
                deleteImg1.setVisibility(View.VISIBLE);
                deleteImg2.setVisibility(View.VISIBLE);
                deleteImg3.setVisibility(View.GONE);
                break;
            case 3:
                showPreview(img1, mediaUris.get(0));
                showPreview(img2, mediaUris.get(1));
                showPreview(img3, mediaUris.get(2));
                img2.setVisibility(View.VISIBLE);
                img3.setVisibility(View.VISIBLE);
                deleteImg1.setVisibility(View.VISIBLE);
                deleteImg2.setVisibility(View.VISIBLE);
                deleteImg3.setVisibility(View.VISIBLE);
                break;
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

    private void showPreview(ImageView img, Uri uri) {
        if (loggingEnabled) {
            Log.i("ReportActivity", "setImageResource " + uri.toString());
        }
        // A URI is treated as video if its text contains "video" or ".mp4"; that case shows a
        // decoded frame, because setImageURI cannot render a video.
        if (uri.toString().contains("video") || uri.toString().contains(".mp4")) {
            MediaMetadataRetriever media = new MediaMetadataRetriever();
            try {
                media.setDataSource(this, uri);
                Bitmap bitmap = media.getFrameAtTime();
                img.setImageBitmap(bitmap);
            } finally {
                try {
                    media.release();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            img.setImageURI(uri);
        }
    }

    /**
     * The index is used only by takePhoto to name the capture file. For the gallery pickers the
     * slot is fixed later by the size of mediaUris when the result arrives. Any tap in the dialog,
     * including cancel and the background layout, plays the button sound and closes it.
     */
    private void showMediaPicker(int index) {
        ButtonDialogFragment dialog = ButtonDialogFragment.create(ReportActivity.this, R.layout.dialog_select,
                new int[]{R.id.select1, R.id.select2, R.id.select3, R.id.cancel_tv, R.id.constraint_layout});
        dialog.setListener(new ButtonDialogFragment.ButtonClickListener() {
            @Override
            public void onButtonClick(View view, int v, ButtonDialogFragment dialog) {
                switch (v) {
                    case R.id.select1:
                        takePhoto(index);
                        break;
                    case R.id.select2:
                        pickVideo();
                        break;
                    case R.id.select3:
                        pickImage();
                        break;
                }
                reportManager.play(reportManager.buttonSoundId);
                dialog.dismiss();
            }
        });
        dialog.showDialog();
    }

    /**
     * Message 0 works as the dismiss timer. If one is pending, the hint is already showing, so
     * only the timer is restarted. Otherwise a new hint dialog is created and shown. Either way it
     * closes 1300 ms after the last call, so repeated taps on send with a bad email keep one hint
     * open instead of stacking dialogs.
     */
    private void showDelayedHint(int resId) {
        if (mainHandler.hasMessages(0)) {
            mainHandler.removeMessages(0);
        } else {
            // gift
            giftDialog = ButtonDialogFragment.create(ReportActivity.this, R.layout.dialog_gift, new int[]{});
            String text = getString(resId);
            giftDialog.setText2(text, R.id.select1);
            giftDialog.showDialog();
        }
        mainHandler.sendEmptyMessageDelayed(0, 1300);
    }

    // 申请流程
    ButtonDialogFragment progressDialog;

    /**
     * Shows a blocking progress dialog whose only listener does nothing, then sends the request
     * anonymously with the email as both name and email identifier. Only tokens already in the
     * list are attached; send stays disabled while uploads run, so a request never starts with an
     * upload still pending.
     */
    private void submitRequest() {
        ButtonDialogFragment dialog = ButtonDialogFragment.create(ReportActivity.this, R.layout.dialog_progress_delay, new int[]{R.id.constraint_layout});
        dialog.setListener(new ButtonDialogFragment.ButtonClickListener() {
            @Override
            public void onButtonClick(View view, int v, ButtonDialogFragment dialog) {
                switch (v) {
                    case R.id.constraint_layout:
                        break;
                }
            }
        });
        progressDialog = dialog;
        progressDialog.showDialog();
        Identity identity = new AnonymousIdentity.Builder()
                .withNameIdentifier(emailEt.getText().toString())
                .withEmailIdentifier(emailEt.getText().toString()).build();
        Zendesk.INSTANCE.setIdentity(identity);

        // Support is initialised with the current Zendesk instance right before its provider is
        // used.
        Support.INSTANCE.init(Zendesk.INSTANCE);
        RequestProvider provider = Support.INSTANCE.provider().requestProvider();
        CreateRequest request = new CreateRequest();
        // Attachments are set only when at least one upload has succeeded and not been deleted.
        if (tokens.size() > 0) {
            request.setAttachments(tokens);
        }
        PackageInfo packageInfo = AppInfoUtil.getPackageInfo(this);
        request.setSubject("Acme Mini question");
        // The description is one "Label:value" line per field, plus app version, device type and
        // app label read from the package info.
        StringBuilder description = new StringBuilder();
        String email = "Email:" + emailEt.getText() + "\n";
        description.append(email);
        String order = "Order number:" + orderNumberEt.getText() + "\n";
        description.append(order);
        String describe = "Describe your question:" + describeEt.getText() + "\n";
        description.append(describe);
        String version = "AppVersion:" + packageInfo.versionName + "\n";
        description.append(version);
        String targetName = "DroneType:" + "F11 mini" + "\n";
        description.append(targetName);
        String name = "AppName:" + getString(packageInfo.applicationInfo.labelRes) + "\n";
        description.append(name);
        request.setDescription(description.toString());
        provider.createRequest(request, new ZendeskCallback<Request>() {
            @Override
            public void onError(ErrorResponse errorResponse) {
                // On failure the form stays open with its inputs and tokens intact, so the user
                // can press send again.
                ToastUtil.show(ReportActivity.this, R.string.fail_to_upload);
                if (progressDialog != null) {
                    progressDialog.dismiss();
                    progressDialog = null;
                }
            }

            @Override
            public void onSuccess(Request result) {
                Log.i("Support", " request.getId: " + result.getId() + " " +
                        result.getType() + " " + result.getCreatedAt() + " " + result.getUpdatedAt() + " " + result.getCommentCount() +
                        " " + result.getPublicUpdatedAt());
                // The created request is stored in the preferences before this screen is replaced
                // by the success screen.
                userSettings.updateRequest(result);
                ToastUtil.show(ReportActivity.this, R.string.success_to_upload);
                if (progressDialog != null) {
                    progressDialog.dismiss();
                    progressDialog = null;
                }
                startActivity(new Intent(ReportActivity.this, ReportSuccessActivity.class));
                finish();
            }
        });
    }

    /**
     * The index picks the slot: 0 to 2 are the media thumbnails and 3 is the log file. Its
     * progress bar is shown and send is disabled until updateUploadStatus runs. Only media slots
     * get a holder in mediaTokens. The holder is added before the upload starts, so it stays
     * aligned with the Uri that the caller appends right after.
     */
    private void uploadFile(File file, String type, int index) {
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
        send.setEnabled(false);
        final String[] slotToken = new String[1];
        if (index < 3) {
            mediaTokens.add(slotToken);
        }
        // The callback fires later, after the user may already have deleted this slot, so the
        // captured holder is used to track the slot rather than its index.
        Support.INSTANCE.provider().uploadProvider().uploadAttachment(file.getName(), file, type, new ZendeskCallback<UploadResponse>() {
            @Override
            public void onSuccess(UploadResponse uploadResponse) {
                updateUploadStatus(index, true);
                Log.i("ReportActivity", "uploadResponse " + uploadResponse.getToken());
                String token = uploadResponse.getToken();
                // The token is stored in the holder first, so a later delete of this slot can find
                // and remove it from tokens.
                slotToken[0] = token;
                // Arrays compare by identity, so this checks that this exact holder still belongs
                // to a slot. If the slot was deleted while uploading, its token is dropped and
                // never attached. The log file (index 3) has no holder and is always kept.
                if (index == 3 || mediaTokens.contains(slotToken)) {
                    tokens.add(token);
                }
            }

            @Override
            public void onError(ErrorResponse errorResponse) {
                Log.e("ReportActivity", "errorResponse " + errorResponse.getReason() + " " +
                        file.getPath());
                updateUploadStatus(index, false);
            }
        });
    }

    /**
     * Only indexes 0 to 3 map to a progress bar. A failed media upload keeps its Uri in the slot
     * but shows the failed icon, and a failed log upload resets the log label to its prompt. Send
     * is re-enabled only once all four bars are hidden, so one finishing upload does not unlock
     * send while another still runs.
     */
    private void updateUploadStatus(int index, boolean success) {
        ProgressBar pb = null;
        TextView vt = null;
        ImageView iv = null;
        switch (index) {
            case 0:
                pb = progressBar1;
                iv = img1;
                break;
            case 1:
                pb = progressBar2;
                iv = img2;
                break;
            case 2:
                pb = progressBar3;
                iv = img3;
                break;
            case 3:
                pb = progressBar4;
                vt = logSelectTv;
                break;
        }
        pb.setVisibility(View.GONE);
        if (!success) {
            ToastUtil.show(this, R.string.fail_to_upload);
            if (iv != null) {
                iv.setImageResource(R.drawable.icon_load_failed);
            }
            if (vt != null) {
                vt.setText(R.string.please_choose);
            }
        } else {
            ToastUtil.show(this, R.string.success_to_upload);
        }
        if (isUploadIdle()) {
            send.setEnabled(true);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (loggingEnabled) {
            Log.i("ReportActivity", "The selected :" + resultCode + "; " + requestCode);
        }
        // A cancelled or failed pick changes nothing; every accepted result ends by redrawing the
        // thumbnails.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1) {
                // Upload is started before the Uri is appended, so mediaUris.size() is the index
                // of the slot being filled, for example 1 when one slot is already used.
                uploadFile(new File(capturePath), "image/png", mediaUris.size());
                mediaUris.add(captureUri);
            } else {
                if (requestCode == 3) {
                    // The log picker returns a file path in the "path" extra, and its upload
                    // always uses the log slot, index 3.
                    String path = data.getStringExtra("path");
                    logFile = new File(path);
                    logSelectTv.setText(logFile.getName());
                    uploadFile(logFile, "text/plain", 3);
                } else {
                    if (requestCode == 4) {
                        File file = new File(capturePath);
                        if (loggingEnabled) {
                            Log.i("ReportActivity", "The selected file is:" + file.getAbsolutePath());
                        }
                        // 1024 * 1024 * 50 is 50 MiB. A larger file shows a message and returns
                        // before upload or append, so the slot stays empty and the thumbnails are
                        // not redrawn.
                        if (file.exists() && file.length() > 1024 * 1024 * 50) {
                            ToastUtil.showText(this, getString(R.string.video_should_not, 50));
                            return;
                        }
                        uploadFile(file, "video/mp4", mediaUris.size());
                        mediaUris.add(captureUri);
                    } else {
                        // Request code 2 from either gallery picker ends here, and the URI's text
                        // decides whether the file is sent as a video or an image.
                        Uri uri = data.getData();
                        if (loggingEnabled) {
                            Log.i("ReportActivity", "The selected uri is:" + uri);
                        }
                        // 选择的是视频
                        if (uri.toString().contains("video")) {
                            // The picked content is resolved to a File so that its size can be
                            // checked and the file passed to the uploader.
                            File file = FileDeleter.getFileFromUri(this, uri);
                            if (file.exists() && file.length() > 1024 * 1024 * 50) {
                                ToastUtil.showText(this, getString(R.string.video_should_not, 50));
                                return;
                            }
                            uploadFile(file, "video/mp4", mediaUris.size());
                        } else {
                            File file = FileDeleter.getFileFromUri(this, uri);
                            uploadFile(file, "image/png", mediaUris.size());
                        }
                        // The Uri is appended after the upload starts in both branches, keeping
                        // mediaUris aligned with mediaTokens.
                        mediaUris.add(uri);
                    }
                }
            }
            updateImageViews();
        }
    }

    @OnClick({R.id.back_img, R.id.img1, R.id.delete_img1, R.id.img2, R.id.delete_img2,
            R.id.img3, R.id.delete_img3, R.id.send, R.id.check_privacy_select,
            R.id.log_select_card})
    public void onClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.back_img:
                onBackPressed();
                break;
            case R.id.send:
                // Checks run in order and stop at the first failure: privacy consent, a non-empty
                // email, email format (shown as a timed hint), then order number and description.
                if (!checkPrivacySelect.isSelected()) {
                    ToastUtil.show(this, R.string.please_click_to_agree);
                    return;
                }
                if (emailEt.getText().length() <= 0) {
                    ToastUtil.show(this, R.string.please_enter_correct);
                    return;
                }
                if (!EmailUtil.isEmail(emailEt.getText().toString())) {
                    showDelayedHint(R.string.input_email_bad_format);
                    return;
                }
                if (orderNumberEt.getText().length() <= 0) {
                    ToastUtil.show(this, R.string.input_order_number);
                    return;
                }
                if (describeEt.getText().length() <= 0) {
                    ToastUtil.show(this, R.string.please_enter_the_description);
                    return;
                }
                // The email is saved before submitting, so onCreate pre-fills it the next time the
                // form opens.
                userSettings.setEmail(emailEt.getText().toString());
                submitRequest();
                break;
            case R.id.log_select_card:
                Intent log = new Intent(this, SystemLogActivity.class);
                log.putExtra("isSelectFile", true);
                // Request code 3 makes onActivityResult read the chosen log file path.
                startActivityForResult(log, 3);
                break;
            case R.id.check_privacy_select:
                if (checkPrivacySelect.isSelected()) {
                    checkPrivacySelect.setSelected(false);
                } else {
                    checkPrivacySelect.setSelected(true);
                }
                break;
            case R.id.img1:
                // A thumbnail opens the picker only when it is the next empty slot; taps on filled
                // or hidden slots do nothing.
                if (mediaUris.size() == 0) {
                    showMediaPicker(0);
                }
                break;
            case R.id.delete_img1:
                if (mediaUris.size() > 0) {
                    // Removing from both ArrayLists at the same index shifts later slots down,
                    // which keeps them aligned. The removed holder's token is then removed from
                    // tokens by value. If the upload was still pending or had failed, the holder's
                    // element is null, and nothing matching is removed.
                    mediaUris.remove(0);
                    tokens.remove(mediaTokens.remove(0)[0]);
                    updateImageViews();
                }
                break;
            case R.id.img2:
                if (mediaUris.size() == 1) {
                    showMediaPicker(1);
                }
                break;
            case R.id.delete_img2:
                if (mediaUris.size() > 1) {
                    mediaUris.remove(1);
                    tokens.remove(mediaTokens.remove(1)[0]);
                    updateImageViews();
                }
                break;
            case R.id.img3:
                if (mediaUris.size() == 2) {
                    showMediaPicker(2);
                }
                break;
            case R.id.delete_img3:
                if (mediaUris.size() > 2) {
                    mediaUris.remove(2);
                    tokens.remove(mediaTokens.remove(2)[0]);
                    updateImageViews();
                }
                break;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report);
        // Views must be bound before any line below touches them.
        ButterKnife.bind(this);
        // The handler runs on the main looper, so its dismiss call happens on the UI thread.
        mainHandler = new MainHandler(Looper.getMainLooper());

        userSettings = AppPreferences.getInstance(this);
        agreementText = new SpannableString(getString(R.string.you_agree_to));
        // 设置点击事件
        String language = AppPreferences.getLocale(this).getLanguage();
        int start = 0;
        int end = 0;
        // The clickable part of the agreement opens a dialog with the privacy text; its button and
        // the close both play the click sound.
        ClickableLinkSpan span = new ClickableLinkSpan(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ButtonDialogFragment dialog = ButtonDialogFragment.create(ReportActivity.this, R.layout.dialog_check_scorll_port,
                        new int[]{R.id.submit_tv});
                dialog.setListener(new ButtonDialogFragment.ButtonClickListener() {
                    @Override
                    public void onButtonClick(View view, int v, ButtonDialogFragment dialog) {
                        switch (v) {
                            case R.id.submit_tv:
                                break;
                        }
                        reportManager.play(reportManager.buttonSoundId);
                        dialog.dismiss();
                    }
                });
                dialog.setText2(ReportActivity.this.getText(R.string.policy_privacy_text), R.id.content_tv);
                dialog.showDialog();
            }
        });
        // The link range is a fixed pair of character offsets into the localized agreement string,
        // chosen by language with the third pair as the fallback. The span covers start up to but
        // not including end, so a wording change in a translation needs new offsets.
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
        agreementText.setSpan(new ForegroundColorSpan(getColor(R.color.blue_text_pre)),
                start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        agreementText.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        emailEt.setText(userSettings.getEmail());
        privacyTip1.setText(agreementText);
        // Without LinkMovementMethod the ClickableSpan would be drawn but taps on it would not be
        // delivered.
        privacyTip1.setMovementMethod(LinkMovementMethod.getInstance());
        reportManager = SoundPlayer.getInstance(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pending hint dismissals are dropped and the hint is closed when the screen pauses.
        mainHandler.removeCallbacksAndMessages(null);
        if (giftDialog != null && giftDialog.isVisible()) {
            giftDialog.dismiss();
        }
    }

    // 单独设置只针对link
    class ClickableLinkSpan extends ClickableSpan implements View.OnClickListener {
        private final View.OnClickListener listener;

        public ClickableLinkSpan(View.OnClickListener listener) {
            this.listener = listener;
        }

        @Override
        public void onClick(View widget) {
            listener.onClick(widget);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(ds.linkColor);
            ds.setUnderlineText(false);
        }


    }

    @SuppressLint("HandlerLeak")
    public class MainHandler extends Handler {

        public MainHandler(@NonNull Looper looper) {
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
