// Small replacement of the snmp package members that ProductStatusServer.setMIBIPAddress calls,
// handing the real work on to SNMP4J (org.snmp4j); not the original library.
package snmp;

import java.util.List;

/** An ordered list of SNMPObjects: a var-bind list, or one (OID, value) pair. */
public class SNMPSequence extends SNMPObject {
    private final List<SNMPObject> items;

    SNMPSequence(List<SNMPObject> items) {
        super(null);
        this.items = items;
    }

    public SNMPObject getSNMPObjectAt(int index) {
        return items.get(index);
    }

    @Override
    public String toString() {
        return items.toString();
    }
}
