// Small replacement of the snmp package members that ProductStatusServer.setMIBIPAddress calls,
// handing the real work on to SNMP4J (org.snmp4j); not the original library.
package snmp;

import java.io.IOException;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;
import org.snmp4j.CommunityTarget;
import org.snmp4j.PDU;
import org.snmp4j.Snmp;
import org.snmp4j.event.ResponseEvent;
import org.snmp4j.mp.SnmpConstants;
import org.snmp4j.smi.OID;
import org.snmp4j.smi.OctetString;
import org.snmp4j.smi.UdpAddress;
import org.snmp4j.smi.VariableBinding;
import org.snmp4j.transport.DefaultUdpTransportMapping;

/** SNMPv1 SET to an agent on UDP 161 (timeout 15 s, no retry). */
public class SNMPv1CommunicationInterface {
    private final CommunityTarget<UdpAddress> target;

    /** version 0 = SNMPv1 (the only one used). */
    public SNMPv1CommunicationInterface(int version, InetAddress hostAddress, String community) {
        target = new CommunityTarget<>(new UdpAddress(hostAddress, 161), new OctetString(community));
        target.setVersion(version == 0 ? SnmpConstants.version1 : version);
        target.setTimeout(15000);
        target.setRetries(0);
    }

    /**
     * Sets one MIB entry; returns the response's var-bind list, each element an (OID, value) SNMPSequence.
     * @throws IOException on a transport error, a timeout or a non-zero error status
     */
    public SNMPSequence setMIBEntry(String itemID, SNMPObject newValue) throws IOException {
        PDU pdu = new PDU();
        pdu.setType(PDU.SET);
        pdu.add(new VariableBinding(new OID(itemID), newValue.value));
        try (Snmp snmp = new Snmp(new DefaultUdpTransportMapping())) {
            snmp.listen();
            ResponseEvent<UdpAddress> ev = snmp.set(pdu, target);
            PDU resp = ev.getResponse();
            if (resp == null) throw new IOException("No response from " + target.getAddress());
            if (resp.getErrorStatus() != 0)
                throw new IOException("SNMP set failed: " + resp.getErrorStatusText() + " (index " + resp.getErrorIndex() + ")");
            List<SNMPObject> list = new ArrayList<>();
            for (VariableBinding vb : resp.getVariableBindings()) {
                List<SNMPObject> pair = new ArrayList<>();
                pair.add(new SNMPObjectIdentifier(vb.getOid()));
                pair.add(SNMPObject.of(vb.getVariable()));
                list.add(new SNMPSequence(pair));
            }
            return new SNMPSequence(list);
        }
    }
}
