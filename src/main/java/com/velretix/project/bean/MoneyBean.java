/*
 * Models a nested configuration payload: a top-level enable flag and heartbeat value, plus a
 * DataBean holding three sibling groups, UnicolorClient, UnnamedDay and LeBuy. Each group carries
 * the same targeting fields (enable, app and device filters with exclude counterparts, start and
 * end time) and a frameworks list. Code reading it walks getData() and then one group's getters.
 * Nothing here validates, parses or compares the values, and the list getters hand back the stored
 * list itself.
 */
package com.velretix.project.bean;

import java.util.List;

/**
 * Unlike the BaseBean subclasses beside it, this class extends nothing, so it carries only the
 * three fields below.
 */
public class MoneyBean {


    /**
     * Plain int, so an instance whose enable was never set reads 0, and a caller cannot tell an
     * absent value from an explicit 0.
     */
    private int enable;
    /**
     * Stored as a bare int with no unit attached; the bean neither checks its sign nor interprets
     * it.
     */
    private int heartbeat;
    /**
     * Null until setData is called, so callers must check it before reaching into the three
     * groups.
     */
    private DataBean data;

    public int getEnable() {
        return enable;
    }

    public void setEnable(int enable) {
        this.enable = enable;
    }

    public int getHeartbeat() {
        return heartbeat;
    }

    public void setHeartbeat(int heartbeat) {
        this.heartbeat = heartbeat;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * The three groups share one field layout but have no common supertype, so code that handles
     * one must be written again or adapted for each.
     */
    public static class DataBean {

        /**
         * Each of the three group fields is independent and may be null while the others are set.
         */
        private UnicolorClientBean UnicolorClient;
        /**
         * Same layout as UnicolorClient, but its frameworks list uses the separate FrameworksBeanX
         * element type.
         */
        private UnnamedDayBean UnnamedDay;
        /**
         * Same layout again, except frameworks is an untyped List<?>, so its elements come back
         * only as Object.
         */
        private LeBuyBean LeBuy;

        public UnicolorClientBean getUnicolorClient() {
            return UnicolorClient;
        }

        public void setUnicolorClient(UnicolorClientBean UnicolorClient) {
            this.UnicolorClient = UnicolorClient;
        }

        public UnnamedDayBean getUnnamedDay() {
            return UnnamedDay;
        }

        public void setUnnamedDay(UnnamedDayBean UnnamedDay) {
            this.UnnamedDay = UnnamedDay;
        }

        public LeBuyBean getLeBuy() {
            return LeBuy;
        }

        public void setLeBuy(LeBuyBean LeBuy) {
            this.LeBuy = LeBuy;
        }

        /**
         * Targeting block: every filter is a raw String with no parsing here, so any matching
         * against app version, device or time is left to the caller.
         */
        public static class UnicolorClientBean {

            /**
             * Separate from MoneyBean.enable; the outer flag and this one are independent ints,
             * both 0 when unset.
             */
            private int enable;
            /**
             * Paired with exclude_app_version below, but the bean does not check that the two are
             * consistent.
             */
            private String app_version;
            private String exclude_app_version;
            /**
             * Held as text with no format defined here; null means only that no value was set.
             */
            private String device;
            private String exclude_device;
            /**
             * Kept separate from device, so each can be set or read without the other; both are
             * plain Strings.
             */
            private String device_version;
            private String exclude_device_version;
            /**
             * Start and end are Strings, not times, so ordering them requires parsing, which the
             * bean neither does nor checks.
             */
            private String start_time;
            private String end_time;
            /**
             * Holds FrameworksBean entries, each a name and version pair; it is null until set and
             * may be empty.
             */
            private List<FrameworksBean> frameworks;

            public int getEnable() {
                return enable;
            }

            public void setEnable(int enable) {
                this.enable = enable;
            }

            public String getApp_version() {
                return app_version;
            }

            public void setApp_version(String app_version) {
                this.app_version = app_version;
            }

            public String getExclude_app_version() {
                return exclude_app_version;
            }

            public void setExclude_app_version(String exclude_app_version) {
                this.exclude_app_version = exclude_app_version;
            }

            public String getDevice() {
                return device;
            }

            public void setDevice(String device) {
                this.device = device;
            }

            public String getExclude_device() {
                return exclude_device;
            }

            public void setExclude_device(String exclude_device) {
                this.exclude_device = exclude_device;
            }

            public String getDevice_version() {
                return device_version;
            }

            public void setDevice_version(String device_version) {
                this.device_version = device_version;
            }

            public String getExclude_device_version() {
                return exclude_device_version;
            }

            public void setExclude_device_version(String exclude_device_version) {
                this.exclude_device_version = exclude_device_version;
            }

            public String getStart_time() {
                return start_time;
            }

            public void setStart_time(String start_time) {
                this.start_time = start_time;
            }

            public String getEnd_time() {
                return end_time;
            }

            public void setEnd_time(String end_time) {
                this.end_time = end_time;
            }

            /**
             * Returns the stored list itself, so adding or removing entries through it changes
             * this bean's contents.
             */
            public List<FrameworksBean> getFrameworks() {
                return frameworks;
            }

            /**
             * Keeps the caller's list reference, so later changes the caller makes to that list
             * show up here.
             */
            public void setFrameworks(List<FrameworksBean> frameworks) {
                this.frameworks = frameworks;
            }

            /**
             * Name and version are both Strings, and no comparison or parsing of the version is
             * done here.
             */
            public static class FrameworksBean {

                private String name;
                private String version;

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getVersion() {
                    return version;
                }

                public void setVersion(String version) {
                    this.version = version;
                }
            }
        }

        /**
         * Duplicates UnicolorClientBean's field set; a change to one group's fields is not
         * reflected in the others and must be repeated by hand.
         */
        public static class UnnamedDayBean {

            private int enable;
            private String app_version;
            private String exclude_app_version;
            private String device;
            private String exclude_device;
            private String device_version;
            private String exclude_device_version;
            private String start_time;
            private String end_time;
            /**
             * Typed with FrameworksBeanX, a class with the same fields as FrameworksBean but a
             * distinct type, so lists from the two groups cannot be assigned to each other.
             */
            private List<FrameworksBeanX> frameworks;

            public int getEnable() {
                return enable;
            }

            public void setEnable(int enable) {
                this.enable = enable;
            }

            public String getApp_version() {
                return app_version;
            }

            public void setApp_version(String app_version) {
                this.app_version = app_version;
            }

            public String getExclude_app_version() {
                return exclude_app_version;
            }

            public void setExclude_app_version(String exclude_app_version) {
                this.exclude_app_version = exclude_app_version;
            }

            public String getDevice() {
                return device;
            }

            public void setDevice(String device) {
                this.device = device;
            }

            public String getExclude_device() {
                return exclude_device;
            }

            public void setExclude_device(String exclude_device) {
                this.exclude_device = exclude_device;
            }

            public String getDevice_version() {
                return device_version;
            }

            public void setDevice_version(String device_version) {
                this.device_version = device_version;
            }

            public String getExclude_device_version() {
                return exclude_device_version;
            }

            public void setExclude_device_version(String exclude_device_version) {
                this.exclude_device_version = exclude_device_version;
            }

            public String getStart_time() {
                return start_time;
            }

            public void setStart_time(String start_time) {
                this.start_time = start_time;
            }

            public String getEnd_time() {
                return end_time;
            }

            public void setEnd_time(String end_time) {
                this.end_time = end_time;
            }

            public List<FrameworksBeanX> getFrameworks() {
                return frameworks;
            }

            public void setFrameworks(List<FrameworksBeanX> frameworks) {
                this.frameworks = frameworks;
            }

            /**
             * Same two String fields as FrameworksBean, but the types are unrelated, so converting
             * between them means copying name and version.
             */
            public static class FrameworksBeanX {

                private String name;
                private String version;

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getVersion() {
                    return version;
                }

                public void setVersion(String version) {
                    this.version = version;
                }
            }
        }

        /**
         * Third copy of the group layout; only the frameworks field differs in type.
         */
        public static class LeBuyBean {

            private int enable;
            private String app_version;
            private String exclude_app_version;
            private String device;
            private String exclude_device;
            private String device_version;
            private String exclude_device_version;
            private String start_time;
            private String end_time;
            /**
             * Wildcard list: any List can be stored, and elements read from it are Object, so
             * callers must cast or inspect each element.
             */
            private List<?> frameworks;

            public int getEnable() {
                return enable;
            }

            public void setEnable(int enable) {
                this.enable = enable;
            }

            public String getApp_version() {
                return app_version;
            }

            public void setApp_version(String app_version) {
                this.app_version = app_version;
            }

            public String getExclude_app_version() {
                return exclude_app_version;
            }

            public void setExclude_app_version(String exclude_app_version) {
                this.exclude_app_version = exclude_app_version;
            }

            public String getDevice() {
                return device;
            }

            public void setDevice(String device) {
                this.device = device;
            }

            public String getExclude_device() {
                return exclude_device;
            }

            public void setExclude_device(String exclude_device) {
                this.exclude_device = exclude_device;
            }

            public String getDevice_version() {
                return device_version;
            }

            public void setDevice_version(String device_version) {
                this.device_version = device_version;
            }

            public String getExclude_device_version() {
                return exclude_device_version;
            }

            public void setExclude_device_version(String exclude_device_version) {
                this.exclude_device_version = exclude_device_version;
            }

            public String getStart_time() {
                return start_time;
            }

            public void setStart_time(String start_time) {
                this.start_time = start_time;
            }

            public String getEnd_time() {
                return end_time;
            }

            public void setEnd_time(String end_time) {
                this.end_time = end_time;
            }

            /**
             * Returns the stored list; through this wildcard-typed reference nothing but null can
             * be added.
             */
            public List<?> getFrameworks() {
                return frameworks;
            }

            public void setFrameworks(List<?> frameworks) {
                this.frameworks = frameworks;
            }
        }
    }
}
