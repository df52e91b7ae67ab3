// Small replacement of the snmp package members that ProductStatusServer.setMIBIPAddress calls,
// handing the real work on to SNMP4J (org.snmp4j); not the original library.
package snmp;

import org.snmp4j.smi.OID;

/** An object identifier (the first element of a var-bind pair). */
public class SNMPObjectIdentifier extends SNMPObject {
    SNMPObjectIdentifier(OID oid) {
        super(oid);
    }
}
