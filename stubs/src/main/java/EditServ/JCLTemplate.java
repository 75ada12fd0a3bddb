// Stand-in for the exported-file model package EditServ: the class JCLTemplate.
package EditServ;

public interface JCLTemplate extends ProjectObject {
}
