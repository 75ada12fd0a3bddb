// Stand-in for the exported-file model package EditServ: the class SeqFileStage.
package EditServ;

public interface SeqFileStage extends JobStage {
}
