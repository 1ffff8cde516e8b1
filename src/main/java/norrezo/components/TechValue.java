/*
 * Wraps an integer level for display. Equality and the hash code depend on the value alone, so the
 * ConfigData reference plays no part in comparisons. toString looks up localized text under the
 * class's simple name, passing the value and ten times the value as arguments; for example, value
 * 3 passes 3 and 30.
 */
package norrezo.components;

import norrezo.ConfigData;

public class TechValue {
    private int value;
    private ConfigData configData;

    public TechValue(ConfigData configData, int value) {
        this.value = value;
        this.configData = configData;
    }

    public int getValue() {
        return value;
    }

    @Override
    public boolean equals(Object obj) {
        boolean rv = false;
        if (obj instanceof TechValue) {
            rv = value == ((TechValue) obj).value;
        }
        return rv;
    }

    @Override
    public int hashCode() {
        return value;
    }

    @Override
    public String toString() {
        return configData.getI18nText(getClass().getSimpleName(), value, 10 * value);
    }
}
