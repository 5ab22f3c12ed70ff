/*
 * Declares the Java side of the native M51C device library: loading the class loads the library,
 * and every other member is an instance native method, so callers create an M51BaseJni object even
 * though it holds no Java state. The calls fall into SDK setup, a v1_ family and a v2_ family, and
 * in both families most device calls take an int iObjectID. The listener calls hand an
 * I51SeeListener to native code. Results come back as int codes or Strings whose format is set by
 * the library.
 */
package com.api.m51c.base;

public class M51BaseJni {
    static {
        // The static initializer runs once, on first use of the class. If the library cannot be
        // found, the UnsatisfiedLinkError propagates from that first use, and later uses of the
        // class fail with NoClassDefFoundError.
        System.loadLibrary("M51C");
    }

    /**
     * Unless the library registers these methods itself, JNI binds each one to an exported symbol
     * built from the package, class and method name, so renaming a method, the class or the
     * package breaks the link at call time.
     */
    public native int Ini51SeeSdk();
    public native int Un51SeeSdk();
    public native String Get51SeeSdkVer();
    public native void SetFileStoreDir(String path);
    public native String GetFileInfo(String filename,String file_wifisn);
    
    public native int v1_GetDevHandle(String iStr_CliInfo,String iStr_User);
    public native int v1_ReleaseDevHandle(int iObjectID);
    public native String v1_SaveDevInfo(int iObjectID, String iStr_SaveData);
    public native String v1_GetDevInfo(int iObjectID);
    public native String v1_GetDevTurnIp(int iObjectID);
    public native String v1_GetDevId(int iObjectID);
    public native int v1_Send51SeeAudioData(int iObjectID, byte[] data);
    public native String v1_SendDevRtmp(int iObjectID, String Str_Rtmp, int Width, int Height);

    public native int v1_Request51SeeDevVideoAudio(int iObjectID, int iQulity);
    public native int v1_Request51SeeDevAudio(int iObjectID, int iQulity);
    public native int v1_Request51SeeDevVideo(int iObjectID, int iQulity);
    public native int v1_Stop51SeeDevVideo(int iObjectID);
    public native int v1_Stop51SeeDevAuido(int iObjectID);
    public native int v1_Stop51SeeDevAll(int iObjectID);
    public native int v1_Request51SeeSendAudio(int iObjectID);
    public native int v1_Request51SeeAlarm(int iObjectID);
    public native int v1_Stop51SeeAlarm(int iObjectID);
    public native int v1_SetDevAction(int iObjectID, int iAction);
    public native int v1_Set51SeeDevVideoQuality(int iObjectID,int iAction);
    /**
     * The listener object is passed into native code together with a separate int objectId, the
     * same kind of value I51SeeListener exposes through GetObjectId and SetObjectId.
     */
    public native int v1_Add51SeeListener(int iObjectID, I51SeeListener iCallBack_Notify, int objectId);
    public native int v1_Release51SeeListener(int iObjectID, I51SeeListener iCallBack_Notify);
    public native String v1_GetSnapshotPic(int iObjectID);
    public native String v1_GetRtmpStatusAction(int iObjectID);
    public native String v1_GetDownDevFile(int iObjectID,String iStr_Filename,int iStart);
    public native void v1_RequstCancelDevFile(int iObjectID,String iStr_Filename);
    public native String v1_GetDevFileList(int iObjectID, String Type);
    public native String v1_GetDevDir(int iObjectID);

	public native int v2_NewHandleDev(String iStr_CliInfo,String iStr_User);
	public native int v2_ReleaseHandleDev(int iObjectID);
	public native int v2_M51C_RequestDevVideoAudio(int iObjectID, int iQulity);
	public native int v2_M51C_RequestDevAudio(int iObjectID, int iQulity);
	public native int v2_M51C_RequestDevVideo(int iObjectID,int iQulity);
	public native int v2_M51C_StopDevVideo(int iObjectID);
	public native int v2_M51C_StopDevAuido(int iObjectID);
	public native int v2_M51C_StopDevAll(int iObjectID);
	public native int v2_M51C_RequestAlarm(int iObjectID);
	public native int v2_M51C_RequestSendAudio(int iObjectID);
	public native int v2_M51C_SendAudioData(int iObjectID, byte[] data);
	public native int v2_M51C_StopAlarm(int iObjectID);
	public native int v2_M51C_SetDevAction(int iObjectID, int iAction);
	public native int v2_M51C_SetDevVideoQuality(int iObjectID, int iAction);
	public native int v2_M51C_AddListener(int iObjectID, I51SeeListener iCallBack_Notify,int objectId);
	public native int v2_M51C_ReleaseListener(int iObjectID, I51SeeListener iCallBack_Notify);
	public native int v2_M51C_ReconnectDev(int iObjectID);
	public native String v2_M51C_GetDevId(int iObjectID);
	public native int v2_M51C_SetTransferFile(int iObjectID, String Str_SavaFile, byte[] data);
	public native String v2_M51C_SaveDevInfo(int iObjectID, String iStr_SaveData);
	public native String v2_M51C_GetDevInfo(int iObjectID);
	public native String v2_M51C_GetDevTurnIp(int iObjectID);
	public native String v2_M51C_GetDownDevFile(int iObjectID, String iStr_Filename, int iStart);
	public native void v2_M51C_RequstCancelDevFile(int iObjectID, String iStr_Filename);
	public native String v2_M51C_GetDevFileList(int iObjectID, String Type);
	public native String v2_M51C_GetDevDir(int iObjectID);
	public native String v2_M51C_SendDevRtmp(int iObjectID, String Str_Rtmp, int Width, int Height);
	public native String v2_M51C_GetRtmpStatusAction(int iObjectID);
	public native String v2_M51C_GetSnapshotPic(int iObjectID);
	/**
	 * NewLock returns a plain int and the other three take one, so a lock is known to Java only by
	 * that number.
	 */
	public native int v2_M51C_NewLock();
	public native int v2_M51C_Lock(int obj);
	public native int v2_M51C_UnLock(int obj);
	public native int v2_M51C_DelLock(int obj);

}
