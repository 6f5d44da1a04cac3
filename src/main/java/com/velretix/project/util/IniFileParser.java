/*
 * Loads an ini file into a map from section name to a key-value map with parse, then answers
 * lookups by section and key with a fallback default. Every lookup returns the default until parse
 * has run.
 */
package com.velretix.project.util;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Reads an ini file: "[section]" lines, then "key=value" lines; lines starting with ';' or '#'
 * are comments.
 */
public class IniFileParser {
    private final String mPath;
    private final Map<String, Map<String, String>> mSections = new HashMap<>();

    public IniFileParser(String path) {
        mPath = path;
    }

    public void parse() throws IOException {
        BufferedReader reader = new BufferedReader(new FileReader(mPath));
        try {
            Map<String, String> section = null;
            String line;
            while ((line = reader.readLine()) != null) {
                line = line.trim();
                if (line.isEmpty() || line.startsWith(";") || line.startsWith("#")) {
                    continue;
                }
                if (line.startsWith("[") && line.endsWith("]")) {
                    section = new HashMap<>();
                    // A repeated section header replaces the earlier map, so only the last block
                    // under a duplicated name survives; a repeated key inside a section keeps its
                    // last value.
                    mSections.put(line.substring(1, line.length() - 1).trim(), section);
                } else if (section != null && line.indexOf('=') > 0) {
                    int eq = line.indexOf('=');
                    section.put(line.substring(0, eq).trim(), line.substring(eq + 1).trim());
                }
            }
        } finally {
            reader.close();
        }
    }

    public String getString(String section, String key, String defValue) {
        Map<String, String> values = mSections.get(section);
        String value = values == null ? null : values.get(key);
        return value == null ? defValue : value;
    }
}
