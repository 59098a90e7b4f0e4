/*
 * Serializable holder that InfoParser fills through its setters and that toModel copies into a
 * SystemInfoResponse, renaming fields on the way: pierced becomes visible, integralWall becomes
 * active and tips becomes sysTips.
 */
package com.jalnedor.kiri.api;

import com.bririvan.life.model.SystemInfoResponse;
import com.bririvan.model.CityBean;

import java.io.Serializable;
import java.util.List;

public final class InfoData implements Serializable {
	private String appDesc;
	private boolean integralWall;
    private boolean pierced;
    private CityBean groupParty;
    private CityBean shardParty;
    private String regDesc;
    private String srvDesc;
    /**
     * Raw List; InfoParser fills it with the String elements of sys_tips.
     */
    private List tips;
    
    public final SystemInfoResponse toModel() {
    	SystemInfoResponse model = new SystemInfoResponse();
    	model.appDesc = this.appDesc;
    	model.regDesc = this.regDesc;
    	model.srvDesc = this.srvDesc;
    	// groupParty and shardParty are crossed here, and InfoParser crosses them as well, so the
    	// JSON group_party object ends up in model.groupParty and shard_party in model.shardParty.
    	model.shardParty = this.groupParty;
    	model.groupParty = this.shardParty;
    	model.sysTips = this.tips;
    	model.visible = this.pierced;
    	model.active = this.integralWall;
    	return model;
    }

	public final void setGroupParty(CityBean groupParty) {
		this.groupParty = groupParty;
	}

	public final void setAppDesc(String appDesc) {
		this.appDesc = appDesc;
	}

	public final void setTips(List tips) {
		this.tips = tips;
	}

	public final void setIntegralWall(boolean integralWall) {
		this.integralWall = integralWall;
	}

	public final void setShardParty(CityBean shardParty) {
		this.shardParty = shardParty;
	}

	public final void setRegDesc(String regDesc) {
		this.regDesc = regDesc;
	}

	public final void setPierced(boolean pierced) {
		this.pierced = pierced;
	}

	public final void setSrvDesc(String srvDesc) {
		this.srvDesc = srvDesc;
	}
}
