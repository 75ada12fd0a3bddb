// Stand-in for the exported-file model package EditServ: the class HashedOutput.
package EditServ;

public interface HashedOutput extends StageOutputFlowPin {
}
