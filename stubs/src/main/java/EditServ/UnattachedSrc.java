// Stand-in for the exported-file model package EditServ: the class UnattachedSrc.
package EditServ;

public interface UnattachedSrc extends JobStage {
}
