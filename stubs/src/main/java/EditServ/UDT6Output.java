// Stand-in for the exported-file model package EditServ: the class UDT6Output.
package EditServ;

public interface UDT6Output extends StageOutputFlowPin {
}
