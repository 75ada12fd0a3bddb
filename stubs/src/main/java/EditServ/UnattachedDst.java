// Stand-in for the exported-file model package EditServ: the class UnattachedDst.
package EditServ;

public interface UnattachedDst extends JobStage {
}
