/*
 * Caches the model list from PrinterDatabase in a static list that is filled on first use, and
 * answers lookups over it: by index, by name, by Bluetooth name prefix, or by the machine and
 * series stored in PrinterPreferences. getSeries regroups the cache into the series picker's two
 * lists and records the series ids. All state is static and shared by every caller. Clear empties
 * only the model cache, so the next read reloads it from the database.
 */
package com.telrovex.app.base;

import com.telrovex.app.bean.ModelBase;
import com.telrovex.app.db.PrinterDatabase;
import com.telrovex.app.util.PrinterPreferences;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The printer models and series the server reported (stored by ApiClient.getMechineInfo), read
 * once from the database and kept until Clear.
 */
public class MachineCatalog {
    /**
     * How the label being edited was created; set by the family label screens.
     */
    public static int createLevel = 0;
    private static ArrayList<ModelBase> machineTypeList = new ArrayList<>();
    /**
     * Series groups from the last getSeries call: the plain series in sList, the family-theme
     * series (PrinterConfig.excludedIds) in sList2.
     */
    private static List<ArrayList<ModelBase>> sList = new ArrayList<>();
    public static List<ArrayList<ModelBase>> sList2 = new ArrayList<>();

    public static void Clear() {
        machineTypeList.clear();
    }

    public static boolean MachineTypeDataIsNull() {
        return getMachineTypeList().isEmpty();
    }

    public static ArrayList<ModelBase> getMachineTypeList() {
        // While the cache is empty, every call reads the database again, so a catalog with no
        // models is queried each time.
        if (machineTypeList.isEmpty()) {
            machineTypeList.addAll(PrinterDatabase.GetMachineType(-1));
        }
        return machineTypeList;
    }

    /**
     * Groups the models by series, in the order they were stored, and saves the series ids for
     * offline starts.
     */
    public static List<ArrayList<ModelBase>> getSeries() {
        // LinkedHashMap keeps series in the order their first model appears. Models with series 5,
        // 5, 7 give the groups 5 → [a, b] and 7 → [c].
        Map<Integer, ArrayList<ModelBase>> groups = new LinkedHashMap<>();
        for (ModelBase model : getMachineTypeList()) {
            ArrayList<ModelBase> group = groups.get(model.getSeriesId());
            if (group == null) {
                group = new ArrayList<>();
                groups.put(model.getSeriesId(), group);
            }
            group.add(model);
        }
        // Both lists are refilled in place, so a caller holding sList2 sees the new groups.
        sList.clear();
        sList2.clear();
        int[] ids = new int[groups.size()];
        int i = 0;
        for (Map.Entry<Integer, ArrayList<ModelBase>> entry : groups.entrySet()) {
            ids[i++] = entry.getKey();
            if (isExcluded(entry.getKey())) {
                sList2.add(entry.getValue());
            } else {
                sList.add(entry.getValue());
            }
        }
        // With no models, the series ids stored earlier are left as they were.
        if (ids.length > 0) {
            PrinterConfig.serialIds = ids;
            // Stored as the Arrays.toString text, for example "[5, 7]".
            PrinterPreferences.setSerialIds(Arrays.toString(ids));
        }
        return sList;
    }

    private static boolean isExcluded(int seriesId) {
        for (int id : PrinterConfig.excludedIds) {
            if (id == seriesId) {
                return true;
            }
        }
        return false;
    }

    /**
     * Linear search that returns the first model whose index matches, or null.
     */
    public static ModelBase getModelBase(int index) {
        for (ModelBase model : getMachineTypeList()) {
            if (model.getIndex() == index) {
                return model;
            }
        }
        return null;
    }

    /**
     * By model name or by the Bluetooth name the model's printers announce; the chosen machine
     * when nothing matches.
     */
    public static ModelBase getModelBase(String name) {
        for (ModelBase model : getMachineTypeList()) {
            if (model.getName() != null && model.getName().equals(name)) {
                return model;
            }
        }
        // The fallback runs from name to Bluetooth prefix to the stored machine, then to the first
        // model of the stored series. Null comes back only when all of these fail.
        ModelBase model = getModelByBluetoothName(name);
        return model != null ? model : getMachine();
    }

    public static ModelBase getModelByBluetoothName() {
        return getModelByBluetoothName(PrinterPreferences.getBluetoothName());
    }

    /**
     * A printer announces the model's Bluetooth name followed by its own suffix.
     */
    public static ModelBase getModelByBluetoothName(String bluetoothName) {
        if (bluetoothName == null) {
            return null;
        }
        for (ModelBase model : getMachineTypeList()) {
            // Empty names are skipped because every string starts with an empty prefix. The first
            // model in list order whose name prefixes the announced one wins.
            if (model.getBluetoothName() != null && !model.getBluetoothName().isEmpty()
                    && bluetoothName.startsWith(model.getBluetoothName())) {
                return model;
            }
        }
        return null;
    }

    /**
     * The machine chosen with the series, else the first model of the chosen series.
     */
    public static ModelBase getMachine() {
        String machineId = PrinterPreferences.getMachineId();
        for (ModelBase model : getMachineTypeList()) {
            // The machine id is stored as text, so the index is compared as its decimal string; a
            // null id never matches.
            if (String.valueOf(model.getIndex()).equals(machineId)) {
                return model;
            }
        }
        return getModelBaseBySeriesId();
    }

    /**
     * The first model of the chosen series, or null.
     */
    public static ModelBase getModelBaseBySeriesId() {
        int seriesId = PrinterPreferences.getSeriesId();
        for (ModelBase model : getMachineTypeList()) {
            if (model.getSeriesId() == seriesId) {
                return model;
            }
        }
        return null;
    }
}
