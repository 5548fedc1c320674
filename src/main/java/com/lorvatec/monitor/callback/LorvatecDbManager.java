package com.lorvatec.monitor.callback;

import android.os.Binder;

import com.lorvatec.monitor.imp.CampaignInfo;
import com.lorvatec.monitor.imp.EGUser;

import java.util.Map;

/**
 * DataService的接口: the app side (MonitorCore) calls these on the binder DataService returns
 * from onBind. DataService runs in the app's process, so the binder is the stub itself.
 */
public interface LorvatecDbManager {

    void saveUserInfo(EGUser user);

    void deleteUserInfo();

    void uploadAppInfo(int sessionType);

    void addCampaign(CampaignInfo campaign);

    void disablePush(String provider);

    void enablePush(String provider, String pushId);

    void eventInfo(Map data);

    void pageInfo(Map data, int pageType);

    void wakeInfo(Map data);

    void hostOCInfo(Map data, int apiType);

    void handleNoop(Map data);

    /**
     * Binder implemented by DataService.
     */
    abstract class LorvatecDbManagerStub extends Binder implements LorvatecDbManager {
    }
}
