// Stand-in for the exported-file model package EditServ: the class LookupStage.
package EditServ;

public interface LookupStage extends JobStage {
}
