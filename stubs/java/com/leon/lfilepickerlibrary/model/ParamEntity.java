/*
 * Stand-in for LFilePicker's ParamEntity (com.leon:lfilepickerlibrary is not served here): the
 * picker's settings, handed to the picker screen as the Serializable extra "param".
 */
package com.leon.lfilepickerlibrary.model;

import com.hy.f11_mini.R;

import java.io.Serializable;

/**
 * Unlike LFilePicker's ParamEntity, which has a setter for each field, this stub can set only the
 * path, multi-select, file types, maximum count and size limit.
 */
public class ParamEntity implements Serializable {
    private String title;
    private String titleColor;
    private int titleStyle;
    private String backgroundColor;
    private int theme = R.style.AppTheme;
    private String path;
    private boolean mutilyMode = true;
    private String addText;
    private int iconStyle;
    private String[] fileTypes;
    private String notFoundFiles;
    private int maxNum;
    private boolean chooseMode = true;
    private long fileSize;
    private boolean isGreater = true;

    public String getTitle() { return title; }
    public String getTitleColor() { return titleColor; }
    public int getTitleStyle() { return titleStyle; }
    public String getBackgroundColor() { return backgroundColor; }
    public int getTheme() { return theme; }
    public String getPath() { return path; }
    public void setPath(String path) { this.path = path; }
    public boolean isMutilyMode() { return mutilyMode; }
    public void setMutilyMode(boolean mutilyMode) { this.mutilyMode = mutilyMode; }
    public String getAddText() { return addText; }
    public int getIconStyle() { return iconStyle; }
    public String[] getFileTypes() { return fileTypes; }
    public void setFileTypes(String[] fileTypes) { this.fileTypes = fileTypes; }
    public String getNotFoundFiles() { return notFoundFiles; }
    public int getMaxNum() { return maxNum; }
    public void setMaxNum(int maxNum) { this.maxNum = maxNum; }
    public boolean isChooseMode() { return chooseMode; }
    public long getFileSize() { return fileSize; }
    public void setFileSize(long fileSize) { this.fileSize = fileSize; }
    public boolean isGreater() { return isGreater; }
    public void setGreater(boolean greater) { isGreater = greater; }
}
