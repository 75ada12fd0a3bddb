// Stand-in for the exported-file model package EditServ: the class ODBCOutput.
package EditServ;

public interface ODBCOutput extends StageOutputFlowPin {
}
