/*
 * Reports the signal strength of registered cells as a fingerprint parameter, and on the side
 * records the detected network type in the shared ResultStore under a separate parameter. The
 * collect method first writes a starting type marker, then checks the API level, the
 * TelephonyManager, the location permission and the SIM, throwing an UnavailableException or
 * PermissionDeniedException and often writing another marker first. For each registered cell it
 * appends the dBm reading and a separator to the result and saves the cell's type, so with several
 * registered cells the readings accumulate while the last saved type is the one kept. An empty or
 * missing cell list yields an encoded fallback value instead of an empty string.
 */
package app.core;

import android.content.Context;
import android.os.Build;
import android.telephony.CellInfo;
import android.telephony.CellInfoGsm;
import android.telephony.CellInfoLte;
import android.telephony.CellInfoWcdma;
import android.telephony.CellSignalStrengthGsm;
import android.telephony.CellSignalStrengthLte;
import android.telephony.CellSignalStrengthWcdma;
import android.telephony.TelephonyManager;

import java.util.List;

import zone.bi.mobile.fingerprint.api.ParameterType;

class CellSignalCollector extends FingerprintProbe<String> {

    private final Context context;
    private final ResultStore store;
    private final TelephonyManager telephony;

    CellSignalCollector(Context context, ResultStore store, TelephonyManager telephony) {
        super(ParameterType.AgentSignalStrengthCellular);
        this.context = context;
        this.store = store;
        this.telephony = telephony;
    }

    /**
     * Every call overwrites the stored signal type, so the value left in the store is whatever the
     * last step of collect wrote.
     */
    private void saveResult(String result) {
        store.save(ParameterType.AgentSignalTypeCellular, result);
    }

    private String loadResult() {
        return (String) store.load(ParameterType.AgentSignalTypeCellular, ResultKeys.CELL_SIGNAL);
    }

    @Override
    protected String collect() throws ParameterException, PermissionDeniedException, UnavailableException {
        // Runs before any check, so even a call that throws replaces the type stored by an earlier
        // run.
        saveResult(EncodedStrings.decode(new byte[]{}));
        if (Build.VERSION.SDK_INT < 18)
            throw new UnavailableException(EncodedStrings.decode(new byte[]{}));

        if (telephony == null)
            throw new UnavailableException(EncodedStrings.decode(new byte[]{}));

        // Below API 29 coarse location is enough to read cell info, while API 29 and later require
        // fine location; either denial stores a type marker before throwing.
        if (Build.VERSION.SDK_INT < 29 && !Permissions.isGranted(context, PermissionName.ACCESS_COARSE_LOCATION.getName())) {
            saveResult(EncodedStrings.decode(new byte[]{}));
            throw new PermissionDeniedException(EncodedStrings.decode(new byte[]{}));
        }
        if (Build.VERSION.SDK_INT >= 29 && !Permissions.isGranted(context, PermissionName.ACCESS_FINE_LOCATION.getName())) {
            saveResult(EncodedStrings.decode(new byte[]{}));
            throw new PermissionDeniedException(EncodedStrings.decode(new byte[]{}));
        }

        StringBuilder sig = new StringBuilder();

        // Without a SIM there is no registered cell to read, so the probe reports itself
        // unavailable.
        if (telephony.getSimState() == TelephonyManager.SIM_STATE_ABSENT)
            throw new UnavailableException(EncodedStrings.decode(new byte[]{}));

        List<CellInfo> cellInfoList = telephony.getAllCellInfo();

        if (cellInfoList != null) {

            for (int i = 0; i < cellInfoList.size(); i++) {
                // Only cells the device is registered on contribute; neighbouring cells in the
                // list are skipped.
                if (cellInfoList.get(i).isRegistered()) {

                    //Check if the stored signal type result was "0"
                    String sigLevel = loadResult();
                    // A stored type of "0" is replaced by an encoded marker before this cell's own
                    // type is saved below.
                    if (sigLevel != null && sigLevel.equals("0")) {
                        saveResult(EncodedStrings.decode(new byte[]{}));
                    }


                    StringBuilder sigType = new StringBuilder();
                    if (cellInfoList.get(i) instanceof CellInfoWcdma) {
                        // WCDMA, GSM and LTE cells each add their dBm value followed by an encoded
                        // separator, e.g. two registered cells give two value-and-separator pairs
                        // in order.
                        CellSignalStrengthWcdma wcdma = ((CellInfoWcdma) telephony.getAllCellInfo().get(i)).getCellSignalStrength();
                        sig.append(wcdma.getDbm()).append(EncodedStrings.decode(new byte[]{}));
                        sigType.append(EncodedStrings.decode(new byte[]{}));
                    } else if (cellInfoList.get(i) instanceof CellInfoGsm) {
                        CellSignalStrengthGsm gsm = ((CellInfoGsm) telephony.getAllCellInfo().get(i)).getCellSignalStrength();
                        sig.append(gsm.getDbm()).append(EncodedStrings.decode(new byte[]{}));
                        sigType.append(EncodedStrings.decode(new byte[]{}));
                    } else if (cellInfoList.get(i) instanceof CellInfoLte) {
                        CellSignalStrengthLte lte = ((CellInfoLte) telephony.getAllCellInfo().get(i)).getCellSignalStrength();
                        sig.append(lte.getDbm()).append(EncodedStrings.decode(new byte[]{}));
                        sigType.append(EncodedStrings.decode(new byte[]{}));
                    } else {
                        // An unsupported cell type discards every reading gathered so far and
                        // restarts the result from an encoded value.
                        sig = new StringBuilder(EncodedStrings.decode(new byte[]{}));
                        saveResult(EncodedStrings.decode(new byte[]{}));
                    }

                    // Saved only when one of the three known types matched, since the other branch
                    // already saved its own marker.
                    if (sigType.length() > 0) {
                        saveResult(sigType.toString());
                    }
                }
            }

            // No readings from registered cells gives an encoded fallback rather than an empty
            // result.
            if (sig.length() == 0) {
                return EncodedStrings.decode(new byte[]{});
            } else {
                return sig.toString();
            }
        } else {
            // A null cell list records a type marker and returns an encoded fallback without
            // looking at any cell.
            saveResult(EncodedStrings.decode(new byte[]{}));
            return EncodedStrings.decode(new byte[]{});
        }
    }

}
