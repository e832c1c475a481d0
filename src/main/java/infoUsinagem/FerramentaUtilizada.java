package infoUsinagem;

/**
 * A tool that is already mounted in the turret, with its magazine and offset numbers.
 */
public class FerramentaUtilizada extends Ferramenta {
	protected Ferramenta ferramenta;
	protected int numMagazine;
	protected int numCompensacao;
	protected String descricao;
	
	public FerramentaUtilizada(Ferramenta ferramenta, int numMagazine, int numCompensacao, String descricao){
		super(ferramenta.codigoPastilha, ferramenta.codigoSuporte, ferramenta.classe, ferramenta.direcaoAvanco);
		this.ferramenta = ferramenta;
		this.numMagazine = numMagazine;
		this.numCompensacao = numCompensacao;
		this.descricao = descricao;
	}
	
	public String toString(){
		return super.toString()+" magazine "+numMagazine+" compensacao "+numCompensacao;
	}
}
