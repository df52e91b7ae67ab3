// Small replacement of the snmp package members that ProductStatusServer.setMIBIPAddress calls,
// handing the real work on to SNMP4J (org.snmp4j); not the original library.
package snmp;

import org.snmp4j.smi.IpAddress;

/** An SNMP IpAddress value. */
public class SNMPIPAddress extends SNMPObject {
    /** @throws IllegalArgumentException if the string is not an IP address */
    public SNMPIPAddress(String address) {
        super(new IpAddress(address));
    }

    SNMPIPAddress(IpAddress address) {
        super(address);
    }
}
