// Stand-in for the exported-file model package EditServ: the class MFLinkCollectorStage.
package EditServ;

public interface MFLinkCollectorStage extends JobStage {
}
