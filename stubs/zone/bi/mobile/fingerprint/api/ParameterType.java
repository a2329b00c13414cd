// Stand-in for the mobile-fingerprint SDK's parameter kinds (zone.bi.mobile.fingerprint.api),
// which no registry serves: the seven that the app.core probes report.
package zone.bi.mobile.fingerprint.api;

public enum ParameterType {
    AgentSignalStrengthCellular,
    AgentSignalTypeCellular,
    BootCount,
    DeveloperTools,
    OSCodeName,
    PhoneCallState,
    VpnConnection
}
