// Stand-in for the exported-file model package EditServ: the instances of MachineProfile.
package EditServ.impl;

import EditServ.MachineProfile;

public class MachineProfileImpl extends ProjectObjectImpl implements MachineProfile {
}
