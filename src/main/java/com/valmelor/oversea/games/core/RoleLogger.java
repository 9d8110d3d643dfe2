/*
 * Sends a role report to the server, mapping each RoleInfo field to the parameter name the log
 * endpoint uses; the result is only logged.
 */
package com.valmelor.oversea.games.core;

import com.valmelor.oversea.games.RoleInfo;
import com.valmelor.oversea.games.internal.http.HttpServiceImpl;
import com.valmelor.oversea.games.log.Logger;
import com.valmelor.oversea.games.internal.http.NobodyCallback;

import java.util.HashMap;
import java.util.Map;

public class RoleLogger {
    /**
     * Builds a fresh map on each call, so parameters never carry over between reports.
     */
    public void logRoleInfo(RoleInfo roleInfo) {
        Map<String, String> params = new HashMap<>();
        // Numbers are sent as strings, and dataType carries the behavior's numeric value; for
        // example, a behavior whose getValue is 2 sends "2".
        params.put("dataType", String.valueOf(roleInfo.getBehavior().getValue()));
        params.put("game_uid", roleInfo.getUserId());
        params.put("roleid", roleInfo.getId());
        params.put("rolename", roleInfo.getName());
        params.put("rolelevel", String.valueOf(roleInfo.getLevel()));
        params.put("vip_level", String.valueOf(roleInfo.getVipLevel()));
        params.put("tower_level", String.valueOf(roleInfo.getCityLevel()));
        params.put("gate_level", String.valueOf(roleInfo.getCampaignLevel()));
        params.put("serverid", roleInfo.getServerId());
        params.put("servername", roleInfo.getServerName());
        params.put("coin_num", String.valueOf(roleInfo.getVirtualCurrencyAmount()));
        params.put("created_time", String.valueOf(roleInfo.getCreatedTime()));

        // Sent asynchronously; neither success nor failure reaches the caller of updateRoleInfo.
        HttpServiceImpl.getApi().logRole(params).enqueue(new NobodyCallback() {
            @Override
            protected void onFailed(int status, String error) {
                Logger.error("log role failed, error = " + error);
            }

            @Override
            protected void onSuccess() {
                Logger.info("log role success.");
            }
        });
    }
}
