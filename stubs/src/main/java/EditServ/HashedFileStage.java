// Stand-in for the exported-file model package EditServ: the class HashedFileStage.
package EditServ;

public interface HashedFileStage extends JobStage {
}
