/*
 * Talks to an FTP server at the address from DroneAddress through one shared FTPClient, to list
 * remote folders and download files into a local folder. Every public entry point opens a session
 * with connect(), works in it and closes it with disconnect(). downloadToFile is the exception: it
 * needs a session already opened by downloadFile or downloadLatestImage. Progress goes to an
 * optional Handler as Messages with the caller's what, the percent in arg1, the caller's position
 * in arg2 and the local File in obj. downloadFile and listFiles lock on the manager;
 * downloadLatestImage does not.
 */
package com.hy.syma.ftp;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.hy.syma.config.DroneAddress;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPClientConfig;
import org.apache.commons.net.ftp.FTPFile;
import org.apache.commons.net.ftp.FTPReply;

public class FtpManager {

    public enum DownloadResult {
        Remote_File_Noexist,        //远程文件不存在
        Local_Bigger_Remote,        //本地文件大小大于远程文件，文件异常
        Download_From_Break_Success,//断点续传成功
        Download_From_Break_Failed, //断点续传失败
        Download_New_Success,        //全新下载成功
        Download_New_Failed            //全新下载失败
    }

    private static FtpManager instance;

    private FTPClient client;

    private String host;
    private int port;
    private String user;
    private String password;

    private Context context;

    /**
     * Keeps one manager per process, built from the application context so no Activity is held;
     * later calls ignore their argument.
     */
    public static FtpManager getInstance(Context context) {
        if(instance == null) {
            instance = new FtpManager(context.getApplicationContext());
        }
        return instance;
    }

    public FtpManager(Context context) {
        this.context = context;
        // Host and port are read once here, so the singleton keeps the address it saw when it was
        // built.
        host = DroneAddress.host();
        port = DroneAddress.ftpPort();
        user = "ftpuser";
        password = "FTP_PASSWORD";
        client = new FTPClient();
    }

    public void disconnect() throws IOException {
        if (client != null) {
            client.logout();
            client.disconnect();
        }
    }

    /**
     * Returns false if any matching name resolves outside localStorePath; otherwise it returns the
     * result of the last matching download. If no entry matches, or every match is a directory,
     * it returns true. position and what are passed through into the progress Messages.
     */
    public synchronized boolean downloadFile(int position, String remoteFilePath, String fileName, String localStorePath, Handler handler, int what) throws IOException {

        boolean ret = true;
        connect();
        try {
        Log.i("FtpManager", "remotePath:" + remoteFilePath + "; localPath:" + localStorePath);
        client.changeWorkingDirectory(remoteFilePath);
        FTPFile[] fs = client.listFiles();
        for (FTPFile file : fs) {
            if (file.getName().equals(fileName)) {
                // The listed name is joined onto the folder unchanged; isInsideFolder rejects a
                // result such as folder/../x that leaves localStorePath.
                File localFile = new File(localStorePath + "/" + fileName);
                if (!isInsideFolder(localStorePath, localFile)) {
                    ret = false;
                    continue;
                }
                new Date();
                if (!file.isDirectory()) {
                    ret = (downloadToFile(position, localFile, file, handler, what) == DownloadResult.Download_New_Success);
                }
                new Date();
            }
        }
        } finally {
            // Runs even when listing or transfer throws, so the session is closed before the
            // exception leaves.
            disconnect();
        }

        return ret;
    }

    public DownloadResult downloadToFile(int position, File downloadFile, FTPFile remoteFile, Handler handler, int what) throws IOException {

        // Binary type keeps the bytes unchanged, with no line-ending conversion, and passive mode
        // makes the client open the data connection.
        client.enterLocalPassiveMode();
        client.setFileType(FTP.BINARY_FILE_TYPE);
        // An initial message with arg1 = 0 lets the receiver show the file before any bytes
        // arrive.
        if (handler != null) {
            Message m = Message.obtain();
            m.what = what;
            m.arg1 = 0;
            m.arg2 = position;
            m.obj = downloadFile;
            handler.sendMessage(m);
        }
        long lRemoteSize = remoteFile.getSize();
        // An existing local file is taken as complete without comparing its size, so it reports
        // 100 percent and success; this is why a failed copy must delete its partial file.
        if (!downloadFile.exists()) {
            OutputStream outputStream = new FileOutputStream(downloadFile);
            long localSize = 0;
            boolean copied = false;
            try {
            // The name is sent as listed; the control encoding turns it back into the server's bytes.
            String strName = remoteFile.getName();
            // The stream reads the data connection directly. completePendingCommand below must
            // follow its close to read the server's final transfer reply.
            InputStream inputStream = client.retrieveFileStream(strName);
            byte[] buffer = new byte[1024 * 100];
            int bufferSize = 0;
            // Example: a 250,000-byte file gives step 2,500, so each 2,500 bytes adds one percent.
            // Because step is rounded down, the count can pass 100 (a 150-byte file has step 1),
            // so it is capped at 100.
            long step = lRemoteSize / 100;
            long process = 0;
            while ((bufferSize = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, bufferSize);
                localSize += bufferSize;
                // files smaller than 100 bytes have no 1% step
                long percent = step > 0 ? Math.min(localSize / step, 100) : 100;
                // A message is sent only when the whole percent rises, so the handler gets at most
                // one per percent however many reads happen.
                if (percent > process) {
                    process = percent;
                    Log.i("FtpManager", "download 下载进度：" + process);
                    if (handler != null) {
                        Message m = Message.obtain();
                        m.what = what;
                        m.arg1 = (int) process;
                        m.arg2 = position;
                        m.obj = downloadFile;
                        handler.sendMessage(m);
                    }
                }
            }
            inputStream.close();
            copied = true;
            } finally {
                outputStream.close();
                // Any exception in the copy removes the partial file, so the next call does not
                // treat it as finished through the exists() check.
                if (!copied) {
                    downloadFile.delete();
                }
            }
            Log.i("FtpManager", "download localSize：" + localSize + "; lRemoteSize:" + lRemoteSize);
            // Success needs client.completePendingCommand() to return true and every byte to have arrived. A short file
            // is deleted. When it is false but the size is complete, the file is kept and the
            // method falls through to Download_New_Failed.
            if (client.completePendingCommand() && localSize >= lRemoteSize) {
                return DownloadResult.Download_New_Success;
            } else if (localSize < lRemoteSize) {
                downloadFile.delete();
                return DownloadResult.Download_New_Failed;
            }
        } else {
            if (handler != null) {
                Message m = Message.obtain();
                m.what = what;
                m.arg1 = 100;
                m.arg2 = position;
                m.obj = downloadFile;
                handler.sendMessage(m);
            }
            return DownloadResult.Download_New_Success;
        }

        return DownloadResult.Download_New_Failed;
    }

    /**
     * Picks the last listed name containing .jpg or .JPG, so the server's listing order decides
     * which image counts as newest. Returns an empty string when that name equals localLatest and
     * the downloaded name on success. Returns null when no name matches, the path leaves
     * localStorePath or the download fails. Example: a listing of a.jpg, b.JPG, c.txt selects
     * b.JPG.
     */
    public String downloadLatestImage(String localLatest, String remoteFilePath, String localStorePath, Handler handler, int what) throws IOException {
        connect();
        Log.i("FtpManager", "remotePath:" + remoteFilePath + "; localPath:" + localStorePath);
        client.changeWorkingDirectory(remoteFilePath);
        FTPFile[] fs = client.listFiles();

        // Walks backwards; if no entry matches, last ends at -1 and the else branch below closes
        // the session.
        int last = fs.length - 1;
        for (; last >= 0; last--) {
            String name = fs[last].getName();
            Log.i("FtpManager", "ftp File:" + name);
            if (name.contains(".jpg") || name.contains(".JPG")) {
                break;
            }
        }

        if (last >= 0) {
            Log.i("FtpManager", "lastName:" + localLatest+"; name:"+fs[last].getName());
            // A null localLatest never matches, so a caller with no previous image still downloads
            // one.
            if (localLatest != null && localLatest.equals(fs[last].getName())) {
                disconnect();
                return "";
            }

            File localFile = new File(localStorePath + "/" + fs[last].getName());
            if (!isInsideFolder(localStorePath, localFile)) {
                disconnect();
                return null;
            }
            boolean ret = (downloadToFile(0, localFile, fs[last], handler, what) == DownloadResult.Download_New_Success);
            disconnect();
            if (ret) {
                return localFile.getName();
            }
        } else {
            disconnect();
        }
        return null;
    }

    /**
     * Canonical paths resolve .. steps and symbolic links before comparing. The base gets a
     * trailing separator so that a folder /data/img does not accept /data/img2/a.jpg as inside it.
     */
    private static boolean isInsideFolder(String folderPath, File file) throws IOException {
        String base = new File(folderPath + "/").getCanonicalPath();
        if (!base.endsWith(File.separator)) {
            base = base + File.separator;
        }
        return file.getCanonicalPath().startsWith(base);
    }

    public List<FTPFile> listFiles(String remoteDirPath) throws IOException {
        // Same lock as downloadFile, so a listing cannot share the client with a synchronized
        // download.
        synchronized (this) {
            connect();
            List<FTPFile> files = new ArrayList<>();
            try {
            // Lists by path without changing the working directory; entries are copied into a new
            // list so callers keep them after disconnect.
            for (FTPFile file : client.listFiles(remoteDirPath)) {
                Log.i("FtpManager", "remotePath:" + remoteDirPath + ";   file:" + file.getName());
                files.add(file);
            }
            } finally {
                disconnect();
            }
            return files;
        }
    }

    /**
     * Options are set before client.connect(host, port). After each step the reply code is checked with
     * FTPReply.isPositiveCompletion; on rejection client.disconnect() runs before the IOException, which carries the code.
     */
    public void connect() throws IOException {
        client.setControlEncoding("UTF-8");
        // Bounds the socket connection attempt to 2000 ms.
        client.setConnectTimeout(2000);
        client.connect(host, port);

        int reply = client.getReplyCode();
        Log.i("FtpManager", "connect reply:" + reply);
        if (!FTPReply.isPositiveCompletion(reply)) {
            client.disconnect();
            throw new IOException("connect fail: " + reply);
        }
        client.login(user, password);

        reply = client.getReplyCode();
        if (!FTPReply.isPositiveCompletion(reply)) {
            client.disconnect();
            throw new IOException("connect fail: " + reply);
        } else {
            // Only the first space-separated token of the system type is passed to FTPClientConfig.
            FTPClientConfig conf = new FTPClientConfig(client.getSystemType().split(" ")[0]);
            // The language code selects which month names the listing parser expects when reading
            // file dates.
            conf.setServerLanguageCode("zh");
            client.configure(conf);
            client.enterLocalPassiveMode();
            client.setFileType(FTP.BINARY_FILE_TYPE);
        }
    }
}
