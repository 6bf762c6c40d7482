package com.hy.syma.network;

import android.app.Service;
import android.content.Intent;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;

import androidx.annotation.Nullable;

import java.io.File;

public class NetWorkService extends Service {
    private final String TAG="NetWorkService";
    private boolean onLive=true;
    private File pathFile;
    private String path= Environment.getExternalStorageDirectory().getPath()+"/SYMA/cache";

    private NetWorkManager netWorkManager;
    private boolean inUpLoad=false;
    private boolean upLoadResult=false;
    private final int MSG_UPLOAD_SUEECSS=1;
    private final int MSG_UPLOAD_FAIL=2;
    private final int MAX=100;//一次主动允许上传的数目
    private int count=0;
    private Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case MSG_UPLOAD_SUEECSS:
                    Log.i(TAG,"MSG_UPLOAD_SUEECSS "+(int)msg.obj);
                    if(((Integer)msg.obj)==200){
                        upLoadResult=true;
                        count++;
                    }else {
                        upLoadResult=false;
                    }
                    break;
                case MSG_UPLOAD_FAIL:
                    Log.i(TAG,"MSG_UPLOAD_FAIL "+msg.obj);
                    upLoadResult=false;
                    break;
            }
            inUpLoad=false;
        }
    };

    private void init(){
        pathFile=new File(path);
        if(!pathFile.exists()){
            pathFile.mkdir();
        }
        netWorkManager=new NetWorkManager();
        netWorkManager.setHandler(handler);
        upLoadThread.start();
    }

    Thread upLoadThread=new Thread(new Runnable() {
        @Override
        public void run() {
            while (onLive){
                Log.i(TAG,"onLive");
                if(pathFile!=null&&pathFile.exists()){
                    File[] children = pathFile.listFiles();
                    if(children!=null) {
                        for(int i=children.length-1;i>=0;i--) {
                            if(count>MAX){
                                onLive=false;
                                break;
                            }
                            String fileName=children[i].getName();
                            if(!fileName.contains(".jpg")&&!fileName.contains(".jpeg"))
                                continue;
                            inUpLoad=true;
                            Log.i(TAG,"upload "+children[i].getName());
                            String gestureText=children[i].getName().substring(2,3);
                            String sightText=children[i].getName().substring(0,1);
                            int gesture=0;
                            int sight=0;
                            try {
                                gesture = Integer.parseInt(gestureText);
                                sight = Integer.parseInt(sightText);
                            }catch (Exception e){
                                e.printStackTrace();
                                children[i].delete();
                                continue;
                            }
                            Log.i(TAG,"upload sight:"+sight+"; gesture:"+gesture);
                            if(gesture==7){
                                gesture=10087;
                            }else if(gesture==8){
                                gesture=10088;
                            }else if(gesture==9){
                                gesture=10091;
                            }
                            netWorkManager.uploadFile(sight,gesture,children[i],MSG_UPLOAD_SUEECSS,MSG_UPLOAD_FAIL);

                            while (onLive&&inUpLoad){
                                try {
                                    Thread.sleep(500);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }

                            if(!onLive||!upLoadResult){
                                break;
                            }
                            children[i].delete();
                        }
                    }

                }
                try {
                    Thread.sleep(10000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    });

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        init();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        onLive=false;
    }
}
