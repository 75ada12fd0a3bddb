// Stand-in for the exported-file model package EditServ: the class JSCondition.
package EditServ;

public interface JSCondition extends JobStage {
}
