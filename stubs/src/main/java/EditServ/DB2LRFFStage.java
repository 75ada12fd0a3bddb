// Stand-in for the exported-file model package EditServ: the class DB2LRFFStage.
package EditServ;

public interface DB2LRFFStage extends JobStage {
}
