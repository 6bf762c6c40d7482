/*
 * Manages the app's storage tree under the external files directory. The constructor stores that
 * directory in a static root path and creates a fixed set of subfolders under one top folder; the
 * static path helpers and the instance methods then build their paths from it. Capture paths get a
 * timestamp name and are refused when free space falls below a limit set for each type. Tracks
 * reach disk from raw resources copied into the hidden aac folder, from assets copied into the
 * music folder or the internal files dir, or from one named asset copied on demand. The listing
 * methods then parse track data out of the file names.
 */
package com.hy.syma.util;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;
import android.os.storage.StorageManager;
import android.text.TextUtils;
import android.util.Log;

import com.hy.f11_mini.R;
import com.hy.syma.model.AacInfo;
import com.hy.syma.model.MusicManagerInfo;
import com.hy.syma.config.MusicCategory;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * 存储的媒体文件应用结构：
 * sd卡|--videos
 * (SYMA/)|--photos
 * --videoTmp
 * --log
 * --db
 * --system
 */
public class DeviceStorage {
    /**
     * Each folder constant is appended after the top folder from getSymaFolder, so every value
     * starts with a separator; the thumb, SD and start entries have no trailing one.
     */
    public static String videosDir = "/videos/";
    public static String photosDir = "/photos/";
    public static String videoTmpDir = "/.videoTmp/";
    public static String aacsDir = "/.aacs/";
    public static String videoAacDir = "/.videoAac/";
    public static String photoAacDir = "/.photoAac/";
    public static String musicDir = "/music/";
    public static String systemDir = "/system/";
    public static String thumbPhotoDir = "/thumb/photo";
    public static String thumbVideoDir = "/thumb/video";
    public static String sdPhotoDir = "/SD/photo";
    public static String sdVideoDir = "/SD/video";
    public static String startDir = "/start";
    public static String logDir = "/log/";
    public static String dbDir = "/db/";
    private static final String TAG = "DevMountUtil";
    /**
     * Gates the debug and info logging throughout; the path log in buildOutputPath is written
     * regardless of this flag.
     */
    private static boolean logEnabled = true;//日志总开关
    /**
     * Created once by getInstance while holding the class lock.
     */
    private static DeviceStorage instance;
    private Context context;
    /**
     * dateFormat and date are reused by every getTimestampName call rather than created for each
     * name.
     */
    private SimpleDateFormat dateFormat;
    private Date date;

    /**
     * Static so that static helpers such as getMediaDir and getAvailableBytes can read it; it
     * stays null until the first getInstance call runs the constructor, so those helpers need
     * getInstance to have run first.
     */
    private static String rootPath;

    /**
     * Keeps the application context so the singleton does not hold the caller's context; rootPath
     * must be set before init, because createDirectories builds every folder from it.
     */
    private DeviceStorage(Context context) {
        this.context = context.getApplicationContext();
        rootPath = context.getExternalFilesDir("").getAbsolutePath();
        init(context);

        date = new Date();
        dateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss_SSS");

    }

    /**
     * The context passed on the first call decides rootPath; contexts passed on later calls are
     * ignored once the instance exists.
     */
    public static DeviceStorage getInstance(Context context) {
        synchronized (DeviceStorage.class) {
            if (instance == null) {
                instance = new DeviceStorage(context);
            }
            return instance;
        }
    }

    /**
     * path is only checked for being non-empty, and free space is measured on rootPath instead.
     * The limits are 1 MB for type 1, 100 MB for type 3 and 150 MB for any other type, matching
     * the branches of buildOutputPath. Example: with 120 MB free, type 3 gives true and type 2
     * gives false.
     */
    public static boolean hasEnoughSpace(String path, int fileType) {
        boolean enoughSpace = false;
        if (TextUtils.isEmpty(path)) {
            return enoughSpace;
        }

        switch (fileType) {
            case 1:
                enoughSpace = bytesToMb(getAvailableBytes()) >= 1 ? true : false;
                break;
            case 3:
                enoughSpace = bytesToMb(getAvailableBytes()) >= 100 ? true : false;
                break;
            default:
                enoughSpace = bytesToMb(getAvailableBytes()) >= 150 ? true : false;
                break;
        }

        return enoughSpace;
    }

    /**
     * The division uses long integer arithmetic before the BigDecimal is built, so the value is
     * whole megabytes rounded down and the two-place rounding only sees a whole number: 1,572,864
     * bytes gives 1.0. The -1 from getAvailableBytes gives 0.0.
     */
    private static float bytesToMb(long bytes) {
        if (logEnabled) Log.d(TAG, "bigDecimal:" + bytes + " setScale:" + new BigDecimal(bytes / 1024 / 1024).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue());

        return new BigDecimal(bytes / 1024 / 1024).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
    }

    /**
     * 复制rawId资源
     */
    private void copyRawResource(String subPath, String name, int rawId) throws Throwable {
        // Reads the whole raw resource into memory, then writes it to getSymaPath(subPath) plus
        // name and ".aac", replacing any file of that name. Read or write failures are thrown to
        // the caller. The streams are closed in the try block and again in finally, where
        // closeQuietly makes the second close harmless.
        InputStream is = context.getResources().openRawResource(rawId);
        FileOutputStream fos = null;
        try {
            File file = new File(getSymaPath(subPath), name + ".aac");
            fos = new FileOutputStream(file);
            byte[] temp = new byte[1024];
            int i = 0;
            ByteArrayOutputStream bos = new ByteArrayOutputStream();

            while ((i = is.read(temp)) != -1) {
                bos.write(temp, 0, i);
            }
            byte[] bytes = bos.toByteArray();
            fos.write(bytes);

            bos.close();
            is.close();
            fos.flush();
            fos.close();
        } finally {
            closeQuietly(is);
            closeQuietly(fos);
        }
    }

    /**
     * Copies one asset to target. A copy that fails part-way is deleted, so the next run copies it
     * again.
     */
    private void copyAsset(String assetPath, File target) throws IOException {
        InputStream is = null;
        FileOutputStream fos = null;
        boolean copied = false;
        try {
            is = context.getAssets().open(assetPath);
            fos = new FileOutputStream(target);

            byte[] temp = new byte[1024];
            int i = 0;

            while ((i = is.read(temp)) != -1) {
                fos.write(temp, 0, i);
            }
            fos.flush();
            is.close();
            fos.close();
            // Set only after both explicit closes succeed, so an exception from reading, writing
            // or closing leaves it false and the finally block deletes the partly written target.
            copied = true;
        } finally {
            closeQuietly(is);
            closeQuietly(fos);
            if (!copied) {
                target.delete();
            }
        }
    }

    /**
     * Swallows any exception from close, so the finally blocks can close streams that the try body
     * may already have closed.
     */
    private static void closeQuietly(Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * mkdirs also creates missing parent folders; its result is discarded.
     */
    public static void ensureDirectory(final String str) {
        File file = new File(str);
        if (!file.exists()) {
            file.mkdirs();
        }
    }

    /**
     * Called from init with rootPath. Entries with two levels, such as the thumb and SD folders,
     * also create their shared parents through mkdirs, so the order of these calls does not
     * matter.
     */
    private void createDirectories(String path) {
        ensureDirectory(path + getSymaFolder() + videosDir);
        ensureDirectory(path + getSymaFolder() + photosDir);
        ensureDirectory(path + getSymaFolder() + videoTmpDir);
        ensureDirectory(path + getSymaFolder() + aacsDir);
        ensureDirectory(path + getSymaFolder() + videoAacDir);
        ensureDirectory(path + getSymaFolder() + photoAacDir);
        ensureDirectory(path + getSymaFolder() + musicDir);
        ensureDirectory(path + getSymaFolder() + systemDir);
        ensureDirectory(path + getSymaFolder() + thumbPhotoDir);
        ensureDirectory(path + getSymaFolder() + thumbVideoDir);
        ensureDirectory(path + getSymaFolder() + sdPhotoDir);
        ensureDirectory(path + getSymaFolder() + sdVideoDir);
        ensureDirectory(path + getSymaFolder() + startDir);
        ensureDirectory(path + getSymaFolder() + logDir);
        ensureDirectory(path + getSymaFolder() + dbDir);
    }

    /**
     * Free space on the volume holding rootPath, computed as block size times available blocks.
     * Returns -1 when rootPath is null or empty, which hasEnoughSpace turns into 0 MB and so into
     * false. The casts to long come before the multiplication, so large volumes do not overflow
     * int.
     */
    public static long getAvailableBytes() {
        long availableBytes = -1l;
        if (!TextUtils.isEmpty(rootPath)) {
            StatFs stat = new StatFs(rootPath);
            long size = (long) stat.getBlockSize();
            long available = (long) stat.getAvailableBlocks();
            availableBytes = size * available;
        }
        return availableBytes;
    }

    public static String getRootPath() {
        return rootPath;
    }

    public static String getMediaDir(int destinationType) {
        // Type 1 selects the photos folder and any other value the videos folder. Both results end
        // in a separator, so a file name can be appended directly.
        boolean isImage = (destinationType == 1);
        return rootPath + File.separator + "SYMA" + (isImage ? DeviceStorage.photosDir : DeviceStorage.videosDir);
    }

    /**
     * sd Media 目录
     */
    public static String getSdMediaDir(int destinationType) {
        // Uses the same type rule as getMediaDir, but the SD folders have no trailing separator,
        // so callers must add one before a file name.
        boolean isImage = (destinationType == 1);
        return DeviceStorage.getRootPath() + File.separator + "SYMA" + (isImage ? DeviceStorage.sdPhotoDir : DeviceStorage.sdVideoDir);
    }


    /**
     * Media 缩略图文件保存目录
     */
    public static String getThumbDir(int destinationType) {
        // Uses the same type-1 rule; the thumb folder paths also lack a trailing separator.
        boolean isImage = (destinationType == 1);
        return DeviceStorage.getRootPath() + File.separator + "SYMA" + (isImage ? DeviceStorage.thumbPhotoDir : DeviceStorage.thumbVideoDir);
    }


    /**
     * copy assets下的aac库
     */
    public boolean copyAacFromAssets() {
        // Only asset names containing ".aac" are copied, and only when the music folder has no
        // file of the same name, so files already present are not overwritten. The first exception
        // from listing or copying ends the loop and returns false, and earlier copies stay in
        // place.
        try {
            String[] filesList = context.getAssets().list("aacFolder");
            for (int index = 0; index < filesList.length; index++) {
                if (filesList[index].contains(".aac")) {
                    File srcLocationFile = new File(getMusicDir() + filesList[index]);
                    if (logEnabled) Log.i(TAG, index + "-----files--" + filesList[index] + " exists:" + srcLocationFile.exists());
                    if (!(srcLocationFile.exists())) {//只首次同步assets 文件
                        String name = filesList[index];
                        copyAsset("aacFolder/" + name, srcLocationFile);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (logEnabled) Log.d(TAG, "Exception:" + e.toString());
            return false;
        }
        return true;
    }

    /**
     * copy assets 目录（含子目录）下文件
     */
    public boolean copyAssetsFolder(String modelDir) {
        if (logEnabled) Log.i(TAG, "copyMVModelFromAssets:" + modelDir);

        try {
            // Targets mirror the asset path under the internal files dir; for example, asset
            // model/a/b.bin is copied to files/model/a/b.bin.
            String[] assetsFileNames = context.getAssets().list(modelDir);
            if (logEnabled) Log.i(TAG, "assetsFileNames size:" + assetsFileNames.length);

            for (int index = 0; index < assetsFileNames.length; index++) {
                if (logEnabled) Log.i(TAG, index + "-----files--" + modelDir + "---" + assetsFileNames[index]);

                // Entries without a dot are treated as folders and copied recursively. A failure
                // inside a subfolder makes this method return false.
                if (!(assetsFileNames[index].contains("."))) {//没有后缀的视为子目录
                    if (!copyAssetsFolder(modelDir + "/" + assetsFileNames[index])) {
                        return false;
                    }
                } else {
                    File locationFile = new File(context.getFilesDir().toString() + "/" + modelDir + "/" + assetsFileNames[index]);
                    if (logEnabled) Log.i(TAG, index + "-----files--" + assetsFileNames[index] + " exists:" + locationFile.exists() + "; locationFile.path:" + locationFile.toString());

                    // Existing files are skipped, so a changed asset is not recopied over an older
                    // local copy. copyAsset deletes a failed copy, so the next call retries it.
                    if (!(locationFile.exists())) {//只首次同步assets 文件
                        File parent = locationFile.getParentFile();
                        if (!parent.exists()) {
                            parent.mkdirs();
                        }

                        String name = assetsFileNames[index];
                        copyAsset(modelDir + "/" + name, locationFile);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (logEnabled) Log.d(TAG, "Exception:" + e.toString());
            return false;
        }
        return true;
    }


    /**
     * 在assets中找到{@code name } , 拷贝到/data/data/包名/files下 返回文件路径
     */
    public String findOrCopyAsset(String name) {
        // The local lookup is a substring match over the names in the files dir. The first stored
        // name that contains name counts as found, and that stored name is returned without
        // checking assets.
        File files = context.getFilesDir();//data/data/包名/files
        String[] filesList = context.fileList();
        StringBuffer bf = new StringBuffer();
        bf.append(files);
        bf.append(File.separator);


        int index = -1;//本地没有
        for (int i = 0; i < filesList.length; i++) {
            if (filesList[i].contains(name)) {//文件已存在
                index = i;
                break;//跳出循环
            }
        }

        // Only root-level asset names are searched, by exact match. The copy is written through
        // openFileOutput under name, and any exception returns null instead of a path.
        if (index < 0) {//没有这个文件
            try {
                String assetsFileName = "";
                String[] filesList1 = context.getAssets().list("");
                for (int i = 0; i < filesList1.length; i++) {
                    if (filesList1[i].equals(name)) {
                        assetsFileName = filesList1[i];
                        break;
                    }
                }
                InputStream is = null;
                FileOutputStream fos = null;
                try {
                    is = context.getAssets().open(assetsFileName);
                    fos = context.openFileOutput(name, Context.MODE_PRIVATE);
                    byte[] temp = new byte[1024];
                    int i = 0;
                    while ((i = is.read(temp)) != -1) {
                        fos.write(temp, 0, i);
                    }
                    fos.flush();
                    is.close();
                    fos.close();
                } finally {
                    closeQuietly(is);
                    closeQuietly(fos);
                }
            } catch (Exception e) {
                e.printStackTrace();
                if (logEnabled) Log.d(TAG, "Exception:" + e.toString());
                return null;
            }
            // In both branches the result is the files dir, a separator and a file name.
            bf.append(name);
        } else {
            bf.append(filesList[index]);
        }

        return bf.toString();
    }

    //获取数据库目录
    public String getDbDir() {
        return getRootPath() + this.getSymaFolder() + DeviceStorage.dbDir;
    }

    /**
     * 生成视频、图片的文件名
     */
    public String getTimestampName() {
        // Uses the shared date and dateFormat fields, so names have millisecond resolution: two
        // calls in the same millisecond return the same name, and buildOutputPath then gives the
        // same path.
        long ts = System.currentTimeMillis();
        date.setTime(ts);
        return dateFormat.format(date);
    }

    public String getSymaPath(String symaSub) {
        // Joins the parts without adding separators, so symaSub must start with one, as every
        // folder constant does; for example, aacsDir gives root, top folder and "/.aacs/".
        return new StringBuilder(this.getRootPath()).append(this.getSymaFolder()).append(symaSub).toString();
    }

    public String getSymaFolder() {
        // A leading separator followed by the fixed folder name, with no trailing separator.
        StringBuilder stringBuilder = new StringBuilder(File.separator);
        stringBuilder.append("SYMA");
        return stringBuilder.toString();
    }

    /**
     * List aac in music directory
     */
    public List<MusicManagerInfo> listLocalAac(boolean frist) {
        File file = new File(getMusicDir());
        if (logEnabled) Log.i(TAG, "getAACListFrom:" + file.getPath());

        // Stays empty when the music folder does not exist.
        List<MusicManagerInfo> aacList = new ArrayList<MusicManagerInfo>();
        //把music目录下所有aac 音乐名构建为一个list
        if (file.exists()) {
            File[] files = file.listFiles();

            for (File f : files) {
                if (f.getAbsolutePath().contains(".aac")) {
                    String fileName = f.getName();
                    String name = fileName;
                    int realTime = 0;

                    // Names are read as time_name. With two or more parts, the first part is
                    // parsed as the time and the second as the name. "15_Song.aac" gives 15 and
                    // "Song", and "x_Song.aac" keeps the fallback 10. "Song.aac" has one part, so
                    // time stays 0 and the name is the file name minus ".aac".
                    String[] mp3Info = fileName.split("_");
                    if (mp3Info.length >= 2) {
                        //时间
                        int minite = 10;
                        try {
                            minite = Integer.parseInt(mp3Info[0]);
                        } catch (Exception e) {
                        }

                        realTime = minite;

                        //名称
                        name = mp3Info[1];
                    }
                    name = name.replace(".aac", "");

                    // Every track listed here gets type 0; only listAacFromAppDir assigns other
                    // types.
                    AacInfo aacInfo = new AacInfo(0, f.getAbsolutePath(), realTime, name, f.getName());
                    if (logEnabled) Log.i(TAG, "getAACListFrom aacInfo:" + aacInfo.toString());

                    aacList.add(new MusicManagerInfo(aacInfo));
                }
            }
        }

        return aacList;
    }

    /**
     * Display titles are matched to list positions after sorting in listAacFromAppDir, not to file
     * names.
     */
    private String[] aacTitles = new String[]{
            "Despacito", "HandClap", "海草舞",
            "Faded", "不仅仅是喜欢", "远走高飞",
            "最美的期待", "爱的故事上集", "Deve",
            "Friendships", "That girl", "Time",
            "爱与痛的边缘", "追光者", "空空如也",
            "离人愁", "我对自己开了一枪", "带你去旅行",
            "不要忘记我想你"
    };
    /**
     * rawResIds and aacFileNames are parallel arrays: resource i is copied under name i with
     * ".aac" appended. The length of rawResIds (19) is the expected track count; any other count
     * triggers a recopy.
     */
    public int[] rawResIds = new int[]{
            R.raw.s15_despacito, R.raw.s15_handclap, R.raw.s15_haicaowu,
            R.raw.s20_faded, R.raw.s20_not_only_like, R.raw.s20_yuanzougaofei,
            R.raw.s20_zuimeideqidai, R.raw.s20_aidegushishangji, R.raw.s30_deve,
            R.raw.s30_friendships, R.raw.s30_that_girl, R.raw.s30_time,
            R.raw.s30_aiyutongdebianyuan, R.raw.s30_zhuiguangzhe, R.raw.s30_kongkongriye,
            R.raw.s30_lirenchou, R.raw.s30_woduizijikaileyiqiang, R.raw.s30_dainiqulvxing,
            R.raw.s30_buyaofangjiwoaini
    };
    public String[] aacFileNames = new String[]{
            "s15_1_n0_Despacito", "s15_2_n1_HandClap", "s15_3_n2_haicaowu",
            "s20_4_n3_Faded", "s20_5_n0_Not only like", "s20_6_n5_yuanzougaofei",
            "s20_7_n0_zuimeideqidai", "s20_8_n4_aidegushishangji", "s30_9_n5_Deve",
            "s30_10_n0_Friendships", "s30_11_n4_That girl", "s30_12_n3_Time",
            "s30_13_n2_aiyutongdebianyuan", "s30_14_n2_zhuiguangzhe", "s30_15_n4_kongkongriye",
            "s30_16_n1_lirenchou", "s30_17_n3_woduizijikaileyiqiang", "s30_18_n2_dainiqulvxing",
            "s30_19_n1_buyaowangjiwoxiangni"
    };

    /**
     * Lists the bundled tracks in the hidden aac folder, reinstalls them from raw resources when
     * the count is off, then sorts them and overwrites their names and types.
     */
    public List<MusicManagerInfo> listAacFromAppDir(boolean frist) {
        File file = new File(getSymaPath(aacsDir));
        if (logEnabled) Log.i(TAG, "getAACListFrom:" + getSymaPath(aacsDir));

        List<MusicManagerInfo> aacList = new ArrayList<MusicManagerInfo>();
        //把.aacs目录下所有aac 音乐名构建为一个list
        if (file.exists()) {
            File[] files = file.listFiles();

            for (File f : files) {
                if (f.getAbsolutePath().contains(".aac") && f.getName().startsWith("s")) {
                    String fileName = f.getName();
                    String name = fileName;
                    int realTime = 0;

                    int typeNumber = 0;
                    int appendLenght = 0;

                    String[] mp3Info = fileName.split("_");
                    // Bundled names follow time_order_type_name. "s20_4_n3_Faded.aac" splits into
                    // four parts, giving time 20, order 4 and a cut of 3+1+2 = 6 characters, so
                    // the name becomes "n3_Faded.aac". Files with fewer than four parts keep time
                    // and order 0 and the full file name. A non-numeric second part throws out of
                    // the method, whereas a bad time keeps the fallback 10.
                    if (mp3Info.length >= 4) {
                        //时间
                        int minite = 10;
                        try {
                            minite = Integer.parseInt(mp3Info[0].replace("s", ""));
                        } catch (Exception e) {
                        }
                        realTime = minite;


                        //序号
                        typeNumber = Integer.parseInt(mp3Info[1]);

                        appendLenght = mp3Info[0].length() + mp3Info[1].length() + 2;
                    }
                    name = fileName.substring(appendLenght);

                    AacInfo aacInfo = new AacInfo(typeNumber, f.getAbsolutePath(), realTime, name, f.getName());
                    if (logEnabled) Log.i(TAG, "getAACListFrom aacInfo:" + aacInfo.toString());

                    aacList.add(new MusicManagerInfo(aacInfo));
                }
            }
        }

        //复制
        if (aacList.size() != rawResIds.length && file.exists()) {
            File[] files = file.listFiles();
            if (files != null) {
                //删除再复制
                for (File f : files) {
                    f.delete();
                }
            }

            for (int i = 0; i < rawResIds.length; i++) {
                try {
                    copyRawResource(aacsDir, aacFileNames[i], rawResIds[i]);
                } catch (Throwable e) {
                    e.printStackTrace();
                    if (logEnabled) Log.e(TAG, "getAACListFrom throwable:" + e.toString());
                }
            }

            // With frist true, the method lists once more with false so that the rebuilt folder is
            // read; that call cannot recurse again. With frist false, the list read before the
            // copy is what gets sorted and returned.
            if (frist) {
                return listAacFromAppDir(false);
            }
        }


        if (aacList.size() > 0) {
            // Ascending order of getAacReport.
            Collections.sort(aacList, new Comparator<MusicManagerInfo>() {
                @Override
                public int compare(MusicManagerInfo lhs, MusicManagerInfo rhs) {
                    return lhs.getAacReport() - rhs.getAacReport();
                }
            });

            // Titles are assigned by sorted position, so the getAacReport order decides which
            // track gets which title. Entries beyond the 19 titles keep their parsed names.
            for (int i = 0; i < aacList.size(); i++) {
                if (i < aacTitles.length) {
                    aacList.get(i).getAacInfo().setName(aacTitles[i]);

                    // The number after the first "n" in the file name selects a MusicCategory by
                    // position, and its ordinal is that same number, so "s20_4_n3_Faded.aac" sets
                    // type 3. A number outside the enum's range throws
                    // ArrayIndexOutOfBoundsException.
                    int number = parseNumber(aacList.get(i).getAacInfo().getFileName());

                    if (logEnabled) Log.i(TAG, "getNumber " + number + "  " + aacList.get(i).toString());

                    if (number != -1) {
                        MusicCategory musicCategory = MusicCategory.values()[number];
                        aacList.get(i).getAacInfo().setAacType(musicCategory.ordinal());
                    }
                }
            }
        }
        if (logEnabled) Log.i(TAG, "getAACListFrom size:" + aacList.size());

        return aacList;
    }

    /**
     * Returns exactly the same path as getMusicDir.
     */
    public String getMusicPath() {
        return getRootPath() + getSymaFolder() + musicDir;
    }

    public String getMusicDir() {
        return getRootPath() + getSymaFolder() + musicDir;
    }

    /**
     * Chooses folder and suffix by type, as hasEnoughSpace does: 1 gives photos and ".jpg", 3
     * gives the hidden temp folder and ".h264", and anything else gives videos and ".mp4". Returns
     * null when free space is below that type's limit. Otherwise it returns root, top folder,
     * "/videos/", a timestamp and ".mp4" for the default type.
     */
    public String buildOutputPath(int fileType) {
        StringBuffer bf = new StringBuffer();

        String name = null;
        String suffix = null;

        switch (fileType) {
            case 1:
                name = DeviceStorage.photosDir;
                suffix = ".jpg";
                break;
            case 3:
                name = DeviceStorage.videoTmpDir;
                suffix = ".h264";
                break;
            default:
                name = DeviceStorage.videosDir;
                suffix = ".mp4";
                break;
        }

        String path = getRootPath();
        Log.d(TAG, "path:" + path);
        if (this.hasEnoughSpace(path, fileType)) {
            bf.append(path).append(this.getSymaFolder()).append(name).append(this.getTimestampName()).append(suffix);
        } else {
            return null;
        }

        return bf.toString();
    }

    /**
     * Takes the text between the first "n" anywhere in path and the next "_". For
     * "s30_9_n5_Deve.aac" that is "5". Returns -1 when path lacks either character. A non-integer
     * between them makes Integer.valueOf throw, and an "_" that appears only before the "n" makes
     * substring throw.
     */
    public int parseNumber(String path) {
        if (path.contains(("n")) && path.contains("_")) {
            int start = path.indexOf(("n"));
            String substring = path.substring(start);
            if (logEnabled) Log.i(TAG, "getNumber path:" + path);

            if (logEnabled)
                Log.i(TAG, "getNumber " + substring + "  " + substring.indexOf("n") + " " + substring.indexOf("_") + " " + substring.substring(substring.indexOf("n"), substring.indexOf("_")));

            //截取字符串 n 后，_前
            substring = substring.substring(substring.indexOf("n")+1, substring.indexOf("_"));

            return Integer.valueOf(substring);
        }

        return -1;
    }

    public String getSystemDir() {
        return getRootPath() + getSymaFolder() + systemDir;
    }

    /**
     * Runs the volume scan but discards its list; folder creation depends only on rootPath and is
     * skipped when rootPath is null. Always returns true.
     */
    public boolean init(Context context) {
        listVolumes(context);
        if (rootPath != null) {
            createDirectories(rootPath);
        }

        return true;
    }

    /**
     * 获取已挂载且可写的存储卷
     */
    public ArrayList<VolumeInfo> listVolumes(Context context) {
        // Uses reflection on StorageManager.getVolumeList and on each volume's getPath. It keeps
        // only paths that exist as writable directories and whose getVolumeState reports mounted.
        ArrayList<VolumeInfo> list = new ArrayList<VolumeInfo>();
        StorageManager sm = (StorageManager) context.getSystemService(Context.STORAGE_SERVICE);
        try {
            Method sm_getVolumeList = StorageManager.class.getMethod("getVolumeList");
            sm_getVolumeList.setAccessible(true);
            Object[] results = (Object[]) sm_getVolumeList.invoke(sm);
            if (results != null) {
                for (Object result : results) {
                    Method getPath = result.getClass().getMethod("getPath");
                    String path = (String) getPath.invoke(result);
                    VolumeInfo info = new VolumeInfo(path);
                    if (logEnabled) Log.i(TAG, "info.path = " + info.path);

                    File file = new File(info.path);
                    if (file.exists() && file.isDirectory() && file.canWrite()) {

                        Method method_isRemovable = result.getClass().getMethod("isRemovable");

                        // If the state lookup fails, state stays null, so isMounted returns false
                        // and the volume is left out.
                        try {
                            Method sm_getVolumeState = StorageManager.class.getMethod("getVolumeState", String.class);
                            info.state = (String) sm_getVolumeState.invoke(sm, info.path);
                            if (logEnabled) Log.i(TAG, "info.path11 = " + info.path + " info.state = " + info.state);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        if (info.isMounted()) {
                            //如果unmount了，那就不添加进去
                            ((Boolean) method_isRemovable.invoke(result)).booleanValue();
                            list.add(info);
                        }
                    }
                }
            }
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
        list.trimToSize();
        return list;
    }

    /**
     * An inner non-static class, so each instance is tied to a DeviceStorage object.
     */
    public class VolumeInfo {
        public String state;
        public String path;

        public VolumeInfo(String path) {
            this.path = path;
        }

        public boolean isMounted() {
            // Calling equals on the constant keeps a null state returning false.
            return Environment.MEDIA_MOUNTED.equals(state);
        }
    }


}
