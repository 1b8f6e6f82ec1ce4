// Stand-in for the city picker library (com.lljjcoder citypickerview): its look settings. The stand-in picker
// shows plain list dialogs, so the settings are accepted and not used.
package com.lljjcoder.citywheel;

public class CityConfig {

    public enum WheelType {
        PRO, PRO_CITY, PRO_CITY_DIS
    }

    public static class Builder {
        public Builder title(String title) {
            return this;
        }

        public Builder visibleItemsCount(int count) {
            return this;
        }

        public Builder provinceCyclic(boolean cyclic) {
            return this;
        }

        public Builder cityCyclic(boolean cyclic) {
            return this;
        }

        public Builder districtCyclic(boolean cyclic) {
            return this;
        }

        public Builder cancelTextColor(String color) {
            return this;
        }

        public Builder confirTextColor(String color) {
            return this;
        }

        public Builder setLineColor(String color) {
            return this;
        }

        /**
         * This setting is ignored, so the picker always asks down to the district level. In the
         * library, PRO and PRO_CITY stop at the province or city.
         */
        public Builder setCityWheelType(WheelType type) {
            return this;
        }

        public Builder setShowGAT(boolean show) {
            return this;
        }

        public CityConfig build() {
            return new CityConfig();
        }
    }
}
