/*
 * Plain data holder for one pen recording. RecordPenService builds it when the pen reports a
 * recording start. It fills in the path, sizes, length and state when the file transfer ends, and
 * stores it through VoiceRecordDao. It has only getters and setters with no checks, so any field
 * may be null or zero until those steps have run.
 */
package com.nordavik.translator.model;

import java.io.Serializable;

/**
 * A recording of the pen (a row of table_voicerecord); passed to screens as the "item" extra.
 */
public class VoiceRecordVo implements Serializable {
    private String id;
    private String userId;
    private String name;
    /**
     * Phone time in "yyyy-MM-dd HH:mm:ss" when the start reply arrived; updateTime starts equal to
     * it.
     */
    private String createTime;
    private String updateTime;
    /**
     * Whole seconds derived from the received byte count at 32000 bytes per second, e.g. 100000
     * bytes give 3 by integer division.
     */
    private long seconds;
    /**
     * Both sizes are set to the final file length when the transfer ends, so a finished download
     * has them equal.
     */
    private long receiveSize;
    private long totalSize;
    /**
     * Path of <clientId>.pcm in the app's external "voice" folder, set at insert and again on
     * completion.
     */
    private String voicePath;
    private String voiceRemotePath;
    private String voiceFileSize;
    /**
     * The pen's yyyyMMddHHmmss time returned for the start command; RecordPenService uses it as
     * the name, the lookup key and the .pcm file name.
     */
    private String cliendId;
    private String type;
    /**
     * Text code: "2" on insert and "0" after the file has arrived; other codes are written through
     * the DAO by clientId.
     */
    private String state;
    // 批量选择时是否勾选
    private boolean checked;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public long getSeconds() {
        return seconds;
    }

    public void setSeconds(long seconds) {
        this.seconds = seconds;
    }

    public long getReceiveSize() {
        return receiveSize;
    }

    public void setReceiveSize(long receiveSize) {
        this.receiveSize = receiveSize;
    }

    public long getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
    }

    public String getVoicePath() {
        return voicePath;
    }

    public void setVoicePath(String voicePath) {
        this.voicePath = voicePath;
    }

    public String getVoiceRemotePath() {
        return voiceRemotePath;
    }

    public void setVoiceRemotePath(String voiceRemotePath) {
        this.voiceRemotePath = voiceRemotePath;
    }

    public String getVoiceFileSize() {
        return voiceFileSize;
    }

    public void setVoiceFileSize(String voiceFileSize) {
        this.voiceFileSize = voiceFileSize;
    }

    public String getCliendId() {
        return cliendId;
    }

    public void setCliendId(String cliendId) {
        this.cliendId = cliendId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
