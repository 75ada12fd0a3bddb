// Stand-in for the exported-file model package EditServ: the class StdOutput.
package EditServ;

public interface StdOutput extends StageOutputFlowPin {
}
