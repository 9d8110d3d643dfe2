/*
 * Describes a game role for a backend report, built through the nested Build class. The
 * constructor takes the Behavior, chained setters fill the rest, and build() wraps the builder.
 * RoleInfo keeps that builder itself rather than copying its fields, so setters called on the same
 * Build after build() show through every RoleInfo it produced.
 */
package com.valmelor.oversea.games;

/**
 * A game role as reported to the backend.
 */
public final class RoleInfo {

    /**
     * Each constant carries the int that getValue returns; LEVEL_UP holds 3.
     */
    public enum Behavior {
        LEVEL_UP(3);

        private final int value;

        Behavior(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * Unset fields keep Java defaults: null for strings, 0 for ints such as level or createdTime.
     * Every setter returns this, so calls chain, as in new
     * Build(Behavior.LEVEL_UP).setLevel(12).build().
     */
    public static final class Build {
        private final Behavior behavior;
        private String userId;
        private String id;
        private String name;
        private int level;
        private String serverId;
        private String serverName;
        private int vipLevel;
        private int virtualCurrencyAmount;
        private int campaignLevel;
        private int cityLevel;
        private int createdTime;

        /**
         * The behavior is final and fixed here; no setter changes it.
         */
        public Build(Behavior behavior) {
            this.behavior = behavior;
        }

        public Build setUserId(String userId) {
            this.userId = userId;
            return this;
        }

        public Build setId(String id) {
            this.id = id;
            return this;
        }

        public Build setName(String name) {
            this.name = name;
            return this;
        }

        public Build setLevel(int level) {
            this.level = level;
            return this;
        }

        public Build setServerId(String serverId) {
            this.serverId = serverId;
            return this;
        }

        public Build setServerName(String serverName) {
            this.serverName = serverName;
            return this;
        }

        public Build setVipLevel(int vipLevel) {
            this.vipLevel = vipLevel;
            return this;
        }

        public Build setVirtualCurrencyAmount(int virtualCurrencyAmount) {
            this.virtualCurrencyAmount = virtualCurrencyAmount;
            return this;
        }

        public Build setCampaignLevel(int campaignLevel) {
            this.campaignLevel = campaignLevel;
            return this;
        }

        public Build setCityLevel(int cityLevel) {
            this.cityLevel = cityLevel;
            return this;
        }

        public Build setCreatedTime(int createdTime) {
            this.createdTime = createdTime;
            return this;
        }

        /**
         * Each call returns a new RoleInfo over this same builder, not a snapshot.
         */
        public RoleInfo build() {
            return new RoleInfo(this);
        }
    }

    private final Build values;

    private RoleInfo(Build values) {
        this.values = values;
    }

    /**
     * The getters below read straight from the builder's fields, so they return whatever the
     * builder holds at call time.
     */
    public Behavior getBehavior() {
        return values.behavior;
    }

    public String getUserId() {
        return values.userId;
    }

    public String getId() {
        return values.id;
    }

    public String getName() {
        return values.name;
    }

    public int getLevel() {
        return values.level;
    }

    public String getServerId() {
        return values.serverId;
    }

    public String getServerName() {
        return values.serverName;
    }

    public int getVipLevel() {
        return values.vipLevel;
    }

    public int getVirtualCurrencyAmount() {
        return values.virtualCurrencyAmount;
    }

    public int getCampaignLevel() {
        return values.campaignLevel;
    }

    public int getCityLevel() {
        return values.cityLevel;
    }

    public int getCreatedTime() {
        return values.createdTime;
    }
}
