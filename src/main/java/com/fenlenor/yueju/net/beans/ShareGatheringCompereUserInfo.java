package com.fenlenor.yueju.net.beans;

import java.io.Serializable;

public class ShareGatheringCompereUserInfo implements Serializable {
}
