// Stand-in for the exported-file model package EditServ: the class MachineProfile.
package EditServ;

public interface MachineProfile extends ProjectObject {
}
