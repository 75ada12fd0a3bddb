// Stand-in for the exported-file model package EditServ: the class JSActivityInput.
package EditServ;

public interface JSActivityInput extends StageInputPin {
}
