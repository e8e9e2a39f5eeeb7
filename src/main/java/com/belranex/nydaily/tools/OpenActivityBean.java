/*
 * Holds one entry for a file list: a file path, a second path, and an integer type that selects
 * the list icon.
 */
package com.belranex.nydaily.tools;

import com.belranex.nydaily.R;

/*
* 打开文件管理的组件类
* */
public class OpenActivityBean {
    private String filePath;
    private String fileSpath;
    private String fileName;
    private int type;


    public OpenActivityBean() {
    }


    public OpenActivityBean(String filePath, int type) {
        this.filePath = filePath;
        this.type = type;
    }

    public OpenActivityBean(String filePath, String fileSpath, int type) {
        this.filePath = filePath;
        this.fileSpath = fileSpath;
        this.type = type;
    }

    public String getFileSpath() {
        return fileSpath;
    }

    public void setFileSpath(String fileSpath) {
        this.fileSpath = fileSpath;
    }

    /**
     * The name is cut from filePath after its last "/", so "/sdcard/a/b.jpg" gives "b.jpg"; with
     * no slash, lastIndexOf gives -1 and the whole path is returned, and a null filePath throws.
     */
    public String getFileName() {
        return filePath.substring(filePath.lastIndexOf("/") + 1);
    }

    public void setFileName(String fileName) {

        this.fileName = fileName;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Type 0 maps to the image icon and 1 to the record icon; every other value gets the video
     * icon.
     */
    public int getDrawAble() {
        return type == 0 ?
                R.drawable.file_image : type == 1 ?
                R.drawable.file_record : R.drawable.file_video;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }


}
