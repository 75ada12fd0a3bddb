// Stand-in for the exported-file model package EditServ: the class IMSRootObject.
package EditServ;

public interface IMSRootObject extends ProjectObject {
}
