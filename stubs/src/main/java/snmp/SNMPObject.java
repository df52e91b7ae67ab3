// Small replacement of the snmp package members that ProductStatusServer.setMIBIPAddress calls,
// handing the real work on to SNMP4J (org.snmp4j); not the original library.
package snmp;

import org.snmp4j.smi.Variable;

/** A value of a var-bind, wrapping an SNMP4J Variable. */
public class SNMPObject {
    final Variable value;

    SNMPObject(Variable value) {
        this.value = value;
    }

    static SNMPObject of(Variable v) {
        if (v instanceof org.snmp4j.smi.IpAddress) return new SNMPIPAddress((org.snmp4j.smi.IpAddress) v);
        if (v instanceof org.snmp4j.smi.OID) return new SNMPObjectIdentifier((org.snmp4j.smi.OID) v);
        return new SNMPObject(v);
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
