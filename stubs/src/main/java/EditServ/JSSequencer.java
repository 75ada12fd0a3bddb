// Stand-in for the exported-file model package EditServ: the class JSSequencer.
package EditServ;

public interface JSSequencer extends JobStage {
}
